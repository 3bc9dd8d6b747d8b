package com.dalravik.zuoye.jinglin.activity;

public class IcpActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "ICP备案";
    }

    @Override
    protected String getContentText() {
        // Placeholder: the real filing number is not part of the project.
        return "ICP备案号：待备案";
    }
}
