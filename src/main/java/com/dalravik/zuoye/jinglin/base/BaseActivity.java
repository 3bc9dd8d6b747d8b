/*
 * Gives activities a fixed startup order and shared tip dialogs. onCreate sets the status bar
 * mode, the context fields and the enter animation, then runs beforeSetContent, sets the layout
 * from getLayoutId, binds views and finally calls initData. Short success, error and info tips
 * share one slot and close themselves after 1000 ms, while the loading dialog in the other slot
 * stays until it is dismissed. Results for request 1025 go to onSystemPermissionBack and all
 * others to onOtherActivityResult; onDestroy unregisters from EventBus and cancels both dialogs.
 */
package com.dalravik.zuoye.jinglin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import lockey.com.yinhide.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both point to this instance and are set in onCreate before any subclass hook runs.
     */
    protected Context context;
    protected BaseActivity activity;

    /**
     * Shared by the success, error and info tips, so a new tip of any kind replaces the one
     * showing.
     */
    private QMUITipDialog timedTipDialog;
    /**
     * Holds the loading dialog, which has no timeout.
     */
    private QMUITipDialog tipDialog;

    private void dismissTimedTipDialog() {
        // The isShowing check skips a dialog that has already closed, so a delayed dismiss can
        // arrive late without effect.
        if (timedTipDialog != null && timedTipDialog.isShowing()) {
            timedTipDialog.dismiss();
        }
    }

    /**
     * Defaults to false, which puts the status bar in dark mode; subclasses override this to
     * switch it.
     */
    protected boolean useLightStatusBar() {
        return false;
    }

    /**
     * Runs after the status bar is set and before setContentView, for work that must precede the
     * layout.
     */
    protected void beforeSetContent() {
    }

    protected abstract int getLayoutId();

    /**
     * Called last in onCreate, after view binding, so bound views are ready.
     */
    protected abstract void initData();

    protected void dismissTipDialog() {
        // Only dismisses; the reference stays, and a later showLoading dismisses it again before
        // replacing it.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * Each posted dismiss acts on whatever timedTipDialog holds when it runs 1000 ms later, so a
     * newer tip first dismisses the one it replaces.
     */
    protected void showSuccessTip(View v, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(BaseActivity.this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(tip);
        dismissTimedTipDialog();
        timedTipDialog = builder.create();
        timedTipDialog.show();
        v.postDelayed(this::dismissTimedTipDialog, 1000);
    }

    /**
     * The loading dialog stays until dismissTipDialog or onDestroy; a second call dismisses the
     * first dialog before replacing it.
     */
    protected void showLoading(String tip) {
        dismissTipDialog();
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(BaseActivity.this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
    }

    protected void showLoadingNotCancelable(String tip) {
        dismissTipDialog();
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(BaseActivity.this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        // create(false) builds the dialog as not cancelable, so back or an outside tap does not
        // close it.
        tipDialog = builder.create(false);
        tipDialog.show();
    }

    /**
     * Same timing as showSuccessTip, with the fail icon.
     */
    protected void showErrorTip(View v, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(BaseActivity.this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        dismissTimedTipDialog();
        timedTipDialog = builder.create();
        timedTipDialog.show();
        v.postDelayed(this::dismissTimedTipDialog, 1000);
    }

    /**
     * Same timing as showSuccessTip, with the info icon.
     */
    protected void showInfoTip(View v, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(BaseActivity.this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        dismissTimedTipDialog();
        timedTipDialog = builder.create();
        timedTipDialog.show();
        v.postDelayed(this::dismissTimedTipDialog, 1000);
    }

    /**
     * Hook for every request code other than 1025; empty by default.
     */
    protected void onOtherActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * The default only prints; subclasses override it to react to the return.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the back animations on every finish, pairing with the push animations set in
        // onCreate.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025：从系统权限设置页返回
        if (requestCode == 1025) {
            onSystemPermissionBack();
        } else {
            onOtherActivityResult(requestCode, resultCode, data);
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
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContent();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since it looks up views in the content just set.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Checked first so that subclasses that never registered are left alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dialogs are cancelled after super.onDestroy and then nulled, so a pending 1000 ms
        // dismiss finds nothing to close.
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
