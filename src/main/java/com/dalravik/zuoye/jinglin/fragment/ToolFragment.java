package com.dalravik.zuoye.jinglin.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.dalravik.zuoye.jinglin.activity.MergeActivity;
import com.dalravik.zuoye.jinglin.activity.MixActivity;
import com.dalravik.zuoye.jinglin.activity.SoundChangeActivity;
import com.dalravik.zuoye.jinglin.activity.SoundRecordActivity;
import com.dalravik.zuoye.jinglin.ad.AdFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.HashMap;

import lockey.com.yinhide.R;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Tools screen. Each button stores an action code and shows an interstitial ad, and
 * performPendingAction() later carries out the stored code.
 */
public final class ToolFragment extends AdFragment {

    // Action run by performPendingAction(); -1 when none is pending
    private int pendingAction = -1;
    /**
     * Registered in onAttach(). Reading it before then ends in getPickerLauncher() throwing.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    private HashMap viewCache;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Looks up a view in the current fragment view and keeps it by id. Returns null while
     * getView() is null, which is before the view exists or after it is destroyed. A null lookup
     * is stored, but it is looked up again on the next call because get() returns null for it.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initViews() {
        loadBannerAd((FrameLayout) findCachedView(com.dalravik.zuoye.jinglin.R.id.fl_banner));
        ((QMUIAlphaImageButton) findCachedView(com.dalravik.zuoye.jinglin.R.id.btn_merge)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                // The code is set before the ad is shown, because performPendingAction() reads it
                // afterwards.
                ToolFragment.this.pendingAction = 9;
                ToolFragment.this.showInterstitialAd();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(com.dalravik.zuoye.jinglin.R.id.btn_mix)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ToolFragment.this.pendingAction = 10;
                ToolFragment.this.showInterstitialAd();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(com.dalravik.zuoye.jinglin.R.id.btn_record)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ToolFragment.this.pendingAction = 11;
                ToolFragment.this.showInterstitialAd();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(com.dalravik.zuoye.jinglin.R.id.btn_speed)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ToolFragment.this.pendingAction = 6;
                ToolFragment.this.showInterstitialAd();
            }
        });
    }

    @Override
    protected void performPendingAction() {
        ((FrameLayout) findCachedView(com.dalravik.zuoye.jinglin.R.id.fl_banner)).post(new Runnable() {

            public final void run() {
                if (ToolFragment.this.pendingAction != -1) {
                    switch (ToolFragment.this.pendingAction) {
                        case 1:
                            // The number given to request.requestCode() uses the same numbering as the cases
                            // in PickResultCallback. For example, 1 leads to CropActivity there.
                            ActivityResultLauncher launcher = ToolFragment.getPickerLauncher(ToolFragment.this);
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.audio();
                            request.requestCode(1);
                            launcher.launch(request);
                            break;
                        case 2:
                            ActivityResultLauncher launcher2 = ToolFragment.getPickerLauncher(ToolFragment.this);
                            PickerMediaParameter request2 = new PickerMediaParameter();
                            request2.audio();
                            request2.requestCode(2);
                            launcher2.launch(request2);
                            break;
                        case 3:
                            ActivityResultLauncher launcher3 = ToolFragment.getPickerLauncher(ToolFragment.this);
                            PickerMediaParameter request3 = new PickerMediaParameter();
                            request3.audio();
                            request3.requestCode(3);
                            launcher3.launch(request3);
                            break;
                        case 5:
                            ToolFragment toolFragment = ToolFragment.this;
                            Pair[] pairs = new Pair[0];
                            FragmentActivity requireActivity = toolFragment.requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                            AnkoInternals.internalStartActivity(requireActivity, SoundChangeActivity.class, pairs);
                            break;
                        case 6:
                            ActivityResultLauncher launcher4 = ToolFragment.getPickerLauncher(ToolFragment.this);
                            PickerMediaParameter request4 = new PickerMediaParameter();
                            request4.audio();
                            request4.requestCode(6);
                            launcher4.launch(request4);
                            break;
                        case 9:
                            ToolFragment toolFragment2 = ToolFragment.this;
                            Pair[] pairs2 = new Pair[0];
                            FragmentActivity requireActivity2 = toolFragment2.requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(requireActivity2, "requireActivity()");
                            AnkoInternals.internalStartActivity(requireActivity2, MergeActivity.class, pairs2);
                            break;
                        case 10:
                            ToolFragment toolFragment3 = ToolFragment.this;
                            Pair[] pairs3 = new Pair[0];
                            FragmentActivity requireActivity3 = toolFragment3.requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(requireActivity3, "requireActivity()");
                            AnkoInternals.internalStartActivity(requireActivity3, MixActivity.class, pairs3);
                            break;
                        case 11:
                            ToolFragment toolFragment4 = ToolFragment.this;
                            Pair[] pairs4 = new Pair[0];
                            FragmentActivity requireActivity4 = toolFragment4.requireActivity();
                            Intrinsics.checkExpressionValueIsNotNull(requireActivity4, "requireActivity()");
                            AnkoInternals.internalStartActivity(requireActivity4, SoundRecordActivity.class, pairs4);
                            break;
                    }
                }
                // The code is cleared even when it matches no case, so a later call without a new
                // click does nothing.
                ToolFragment.this.pendingAction = -1;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Result launchers must be registered before the fragment is started, so this happens here
        // rather than on click. The callback keeps this context for starting editor screens.
        ActivityResultLauncher<PickerMediaParameter> registerForActivityResult = registerForActivityResult(new PickerMediaContract(), new PickResultCallback(context));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026}\n            }\n        }");
        this.pickerLauncher = registerForActivityResult;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped so that a recreated view never gets views from the old
        // hierarchy.
        clearViewCache();
    }

    public static final int getPendingAction(ToolFragment toolFragment) {
        return toolFragment.pendingAction;
    }

    /**
     * Valid only after onAttach(). Before that, Intrinsics.throwUninitializedPropertyAccessException is called and then a null is thrown, which
     * raises a NullPointerException.
     */
    public static final ActivityResultLauncher getPickerLauncher(ToolFragment toolFragment) {
        ActivityResultLauncher<PickerMediaParameter> activityResultLauncher = toolFragment.pickerLauncher;
        if (activityResultLauncher != null) {
            return activityResultLauncher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pickerMedia");
        throw null;
    }

    public static final void notifyToolClick(ToolFragment toolFragment) {
        toolFragment.showInterstitialAd();
    }

    public static final void setPendingAction(ToolFragment toolFragment, int i) {
        toolFragment.pendingAction = i;
    }
}
