package com.dalravik.zuoye.jinglin.ad;

import com.dalravik.zuoye.jinglin.base.BaseActivity;

// No ad SDK is in the project: the ad is a stand-in that shows nothing and goes straight on.
public abstract class AdActivity extends BaseActivity {

    protected abstract void initViews();

    @Override
    protected void initData() {
        initViews();
    }

    protected void showAd() {
        onFirstLayout();
    }

    protected void onFirstLayout() {
    }
}
