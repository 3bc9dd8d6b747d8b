/*
 * Shows the About screen on the SimpleActivity layout. Its text is the app name from resources
 * followed by the installed versionName, or 1.0 when the package lookup fails or gives no name.
 */
package com.dalravik.zuoye.jinglin.activity;

import android.content.pm.PackageManager;

import lockey.com.yinhide.R;

public class AboutActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    protected String getContentText() {
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return getString(R.string.app_name) + "\n版本：" + (version == null ? "1.0" : version);
    }
}
