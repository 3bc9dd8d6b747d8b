#!/usr/bin/env bash
# What the Android Gradle plugin would do, for Maven: puts each AAR's classes.jar on the class path (target/classes),
# and links the app's res with every AAR's res through Debian's aapt into R classes and a resource APK for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=(-S src/main/res)
packages=com.dalravik.zuoye.jinglin
for aar in "$t"/aars/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes"
    # aapt 1 knows <item type="id"> but not the <id> tag that newer AARs use.
    [ -d "$dir/res" ] && res+=(-S "$dir/res") && find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' {} +
    # Only a library whose code reads its own R needs one.
    [ -s "$dir/R.txt" ] && packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$packages" -F "$t/resources.ap_"
