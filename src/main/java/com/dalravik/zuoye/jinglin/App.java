/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context, such
 * as AdPrefs, can reach it. It also hands out two app-private folders and creates them on every
 * request.
 */
package com.dalravik.zuoye.jinglin;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public class App extends Application {

    private static App context;

    /**
     * Returns null until onCreate has run.
     */
    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    // Folder the saved audio goes to
    public String getOutputPath() {
        return createDir(getExternalFilesDir(Environment.DIRECTORY_MUSIC));
    }

    // Folder for intermediate files
    public String getCachePath() {
        return createDir(new File(getCacheDir(), "temp"));
    }

    private static String createDir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
