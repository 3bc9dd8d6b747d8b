/*
 * Settings page whose buttons all go through viewClick. The feedback, about and ad-settings
 * branches only build an Intent and fall through to a single startActivity call at the end. Share
 * and privacy carry out their action in place and return early.
 */
package com.dalravik.zuoye.jinglin.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalravik.zuoye.jinglin.activity.AboutActivity;
import com.dalravik.zuoye.jinglin.activity.FeedbackActivity;
import com.dalravik.zuoye.jinglin.activity.PrivacyActivity;
import com.dalravik.zuoye.jinglin.activity.SetPersonalizedActivity;
import com.dalravik.zuoye.jinglin.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lockey.com.yinhide.R;

public class SetFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initView() {
    }

    @OnClick
    public void viewClick(View v) {
        // Only the branches that break assign intent; every other path returns, so intent is
        // always set when the final startActivity is reached.
        Intent intent;
        switch (v.getId()) {
            case R.id.qib_feedback: {
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            }
            case R.id.qib_about: {
                intent = new Intent(activity, AboutActivity.class);
                break;
            }
            case R.id.qib_share: {
                // The invite text places the app name from resources between two fixed phrases.
                shareText(activity, "这么有趣的APP,赶快搜索" + activity.getString(R.string.app_name) + "来下载体验下吧!");
                return;
            }
            case R.id.qib_ad_set: {
                intent = new Intent(activity, SetPersonalizedActivity.class);
                break;
            }
            case R.id.qib_private: {
                PrivacyActivity.start(activity, 0);
                return;
            }
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * The chooser title is the app name.
     */
    public static void shareText(Context ctx, String text) {
        // ACTION_SEND with type text/plain lets the user pick any app that accepts shared text,
        // and EXTRA_TEXT carries the message.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.app_name)));
    }
}
