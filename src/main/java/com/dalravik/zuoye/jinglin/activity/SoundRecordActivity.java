/*
 * Title-only SimpleActivity screen whose content text stays empty.
 */
package com.dalravik.zuoye.jinglin.activity;

public class SoundRecordActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "录音";
    }
}
