/*
 * Settings screen that shows the shared layout's hidden switch and binds it to the personalized-ad
 * flag in AdPrefs.
 */
package com.dalravik.zuoye.jinglin.activity;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dalravik.zuoye.jinglin.ad.AdPrefs;

import lockey.com.yinhide.R;

public class SetPersonalizedActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "个性化广告";
    }

    @Override
    protected String getContentText() {
        return "开启后，展示的广告将更符合您的兴趣";
    }

    @Override
    protected void initData() {
        super.initData();
        SwitchCompat swSwitch = findViewById(R.id.sw_switch);
        swSwitch.setVisibility(View.VISIBLE);
        // The switch is set before the listener is attached, so loading the stored value does not
        // write it straight back.
        swSwitch.setChecked(AdPrefs.isPersonalizedAdOn());
        swSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> AdPrefs.setPersonalizedAdOn(isChecked));
    }
}
