/*
 * Formats millisecond times as clock text and asks the media scanner to index a file.
 */
package com.dalravik.zuoye.jinglin.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.Locale;

public class MediaUtils {

    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Hours are not wrapped and leftover milliseconds are cut off, so 3725999 ms gives
        // 01:02:05.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
