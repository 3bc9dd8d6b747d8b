package com.dalravik.zuoye.jinglin.ad;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalravik.zuoye.jinglin.base.BaseFragment;

// No ad SDK is in the project: the ads are stand-ins that show nothing and go straight on.
public abstract class AdFragment extends BaseFragment {

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // getView() is set here, unlike in BaseFragment's onCreateView().
        initViews();
    }

    protected void initViews() {
    }

    protected void loadBannerAd(FrameLayout container) {
    }

    protected void attachFeedAd(FrameLayout container) {
    }

    protected void showInterstitialAd() {
        performPendingAction();
    }

    protected void loadFeedAd() {
        onFirstShow();
    }

    protected void performPendingAction() {
    }

    protected void onFirstShow() {
    }
}
