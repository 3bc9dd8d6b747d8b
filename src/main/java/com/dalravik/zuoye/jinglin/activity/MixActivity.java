/*
 * Title-only SimpleActivity screen whose content text stays empty.
 */
package com.dalravik.zuoye.jinglin.activity;

public class MixActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "音频混音";
    }
}
