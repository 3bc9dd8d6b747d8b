/*
 * Follows the same startup order as the plain activity base, for QMUI fragment hosts: status bar
 * mode, enter animation, beforeSetContent, layout from getLayoutId, view binding, then initData.
 * It handles only results for request 1025, plays the back animations on finish, and on destroy
 * unregisters from EventBus and cancels its dialog fields.
 */
package com.dalravik.zuoye.jinglin.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import lockey.com.yinhide.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity {

    private QMUITipDialog timedTipDialog;
    private QMUITipDialog tipDialog;

    /**
     * Defaults to true here, so the status bar starts in light mode unless a subclass overrides
     * this.
     */
    protected boolean useLightStatusBar() {
        return true;
    }

    protected void beforeSetContent() {
    }

    protected abstract int getLayoutId();

    /**
     * Optional here, unlike the abstract initData of the plain activity base; it runs after view
     * binding.
     */
    protected void initData() {
    }

    /**
     * The default only prints; override it to react when request 1025 returns.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragmentActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // The back animations pair with the push animations set in onCreate.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025：从系统权限设置页返回
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContent();
        setContentView(getLayoutId());
        // Binding follows setContentView because it looks up views in the content just set.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered only when registered, before super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (timedTipDialog != null) {
            timedTipDialog.cancel();
            timedTipDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }

}
