/*
 * Base for text-only screens: subclasses supply a title and, optionally, a body text, which
 * initData writes into the layout's top bar and text view. Screens that need more call
 * super.initData and then reveal extra widgets that the same layout keeps hidden.
 */
package com.dalravik.zuoye.jinglin.activity;

import android.widget.TextView;

import com.dalravik.zuoye.jinglin.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lockey.com.yinhide.R;

/**
 * Plain screen on activity_simple: a top bar with title and back, and a text.
 */
public abstract class SimpleActivity extends BaseActivity {

    /**
     * Called once from initData, after the layout is in place.
     */
    protected abstract String getTitleText();

    protected String getContentText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getTitleText());
        // The back button only finishes this screen and keeps no result.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(getContentText());
    }
}
