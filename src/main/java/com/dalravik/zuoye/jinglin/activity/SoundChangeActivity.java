/*
 * Title-only SimpleActivity screen whose content text stays empty.
 */
package com.dalravik.zuoye.jinglin.activity;

public class SoundChangeActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "变声";
    }
}
