/*
 * Gives fragments a fixed view setup and a one-time lazyLoad. onCreateView caches the activity and
 * context, inflates getLayoutId, binds views and calls initView before returning the view;
 * onViewCreated then runs lazyLoad once per fragment instance. A loading dialog can be shown and
 * dismissed, results for request 1025 go to onSystemPermissionBack, and onDestroy unregisters from
 * EventBus and cancels the dialogs.
 */
package com.dalravik.zuoye.jinglin.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Cleared after the first lazyLoad, so recreating the view later does not load again.
     */
    private boolean needLazyLoad = true;

    private QMUITipDialog timedTipDialog;
    private QMUITipDialog tipDialog;

    protected FragmentActivity activity;
    protected Context context;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflated without a parent, so layout params on the root of the layout file are not
        // applied.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Binding happens before initView so subclasses can use bound views there.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected abstract int getLayoutId();

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        if (needLazyLoad) {
            lazyLoad();
            needLazyLoad = false;
        }
    }

    protected void initView() {
    }

    protected void lazyLoad() {
    }

    protected void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    protected void showLoading(String tip) {
        // Replaces the reference without dismissing an earlier loading dialog, so dismissTipDialog
        // reaches only the newest one.
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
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
    public void onDestroy() {
        // Unregisters only if registered, then cancels and nulls both dialogs after
        // super.onDestroy.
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
