/*
 * Stores one flag, whether ads may be personalized, in a private preferences file reached through
 * App's static context. It therefore works only after App.onCreate.
 */
package com.dalravik.zuoye.jinglin.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalravik.zuoye.jinglin.App;

public class AdPrefs {

    private static final String KEY_PERSONALIZED = "personalized_ad";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedAdOn() {
        // The flag reads as on when it was never set.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedAdOn(boolean on) {
        prefs().edit().putBoolean(KEY_PERSONALIZED, on).apply();
    }
}
