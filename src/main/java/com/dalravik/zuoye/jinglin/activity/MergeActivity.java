/*
 * Title-only SimpleActivity screen whose content text stays empty.
 */
package com.dalravik.zuoye.jinglin.activity;

public class MergeActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "音频合并";
    }
}
