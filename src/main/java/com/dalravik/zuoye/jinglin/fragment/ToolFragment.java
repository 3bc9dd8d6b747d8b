/*
 * Hosts a tools screen whose buttons each store a numbered action in pendingAction and then show
 * an interstitial ad; the action runs later, in the performPendingAction override. That override
 * posts to the banner view and then either launches the audio picker with the action number as
 * request code (1, 2, 3, 6), so PickResultCallback opens the matching editor, or starts an
 * activity directly (5, 9, 10, 11). pendingAction is the state shared between the click listeners
 * and performPendingAction and is reset to -1 after each run. The picker launcher must be
 * registered in onAttach before any launch, and views are looked up through a per-id cache that
 * onDestroyView clears.
 */
package com.dalravik.zuoye.jinglin.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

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

public final class ToolFragment extends AdFragment {

    // Action run by performPendingAction(); -1 when none is pending
    private int pendingAction = -1;
    /**
     * Registered in onAttach, which comes before the fragment is created, the point after which
     * registerForActivityResult may no longer be called.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Maps view ids to views of the current view hierarchy; created on first lookup.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Called from onDestroyView so views of a destroyed hierarchy are not handed out for the next
     * one.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view if there is one; otherwise it looks the id up under getView() and
     * caches the result. It returns null without caching when there is no root view yet. An id not
     * found is stored as null, but since get() then returns null it is looked up again on the next
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initViews() {
        // The banner container is also the view that performPendingAction posts its work to.
        loadBannerAd((FrameLayout) findCachedView(com.dalravik.zuoye.jinglin.R.id.fl_banner));
        ((QMUIAlphaImageButton) findCachedView(com.dalravik.zuoye.jinglin.R.id.btn_merge)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                // Only the action number is stored here; MergeActivity is started once
                // performPendingAction runs after the ad is shown.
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
                // Action 6 goes through the audio picker with request code 6, which
                // PickResultCallback maps to SpeedActivity.
                ToolFragment.this.pendingAction = 6;
                ToolFragment.this.showInterstitialAd();
            }
        });
    }

    @Override
    protected void performPendingAction() {
        ((FrameLayout) findCachedView(com.dalravik.zuoye.jinglin.R.id.fl_banner)).post(new Runnable() {

            // Posted to the banner view, so the action runs on the UI thread on a later
            // message-loop pass rather than inside the caller of performPendingAction.
            public final void run() {
                // -1 means no action is pending; values with no case here (4, 7, 8 or any other)
                // match nothing and are simply cleared below.
                if (ToolFragment.this.pendingAction != -1) {
                    switch (ToolFragment.this.pendingAction) {
                        case 1:
                            // The number given to request.requestCode() uses the same numbering as the cases
                            // in PickResultCallback. For example, 1 leads to CropActivity there.
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.audio();
                            request.requestCode(1);
                            // getPickerLauncher throws if onAttach has not yet stored the
                            // launcher.
                            ToolFragment.getPickerLauncher(ToolFragment.this).launch(request);
                            break;
                        case 2:
                            PickerMediaParameter request2 = new PickerMediaParameter();
                            request2.audio();
                            request2.requestCode(2);
                            ToolFragment.getPickerLauncher(ToolFragment.this).launch(request2);
                            break;
                        case 3:
                            PickerMediaParameter request3 = new PickerMediaParameter();
                            request3.audio();
                            request3.requestCode(3);
                            ToolFragment.getPickerLauncher(ToolFragment.this).launch(request3);
                            break;
                        case 5:
                            // Action 5 starts SoundChangeActivity directly with no extras (empty
                            // Pair array); it never reaches the picker, so PickResultCallback's
                            // case 5 is not used from here.
                            AnkoInternals.internalStartActivity(requireActivity(), SoundChangeActivity.class, new Pair[0]);
                            break;
                        case 6:
                            PickerMediaParameter request4 = new PickerMediaParameter();
                            request4.audio();
                            request4.requestCode(6);
                            ToolFragment.getPickerLauncher(ToolFragment.this).launch(request4);
                            break;
                        case 9:
                            AnkoInternals.internalStartActivity(requireActivity(), MergeActivity.class, new Pair[0]);
                            break;
                        case 10:
                            AnkoInternals.internalStartActivity(requireActivity(), MixActivity.class, new Pair[0]);
                            break;
                        case 11:
                            AnkoInternals.internalStartActivity(requireActivity(), SoundRecordActivity.class, new Pair[0]);
                            break;
                    }
                }
                // Cleared after every run, handled or not, so a later call without a fresh button
                // press does nothing.
                ToolFragment.this.pendingAction = -1;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback gets the attach context and uses it to start the editor for each picked
        // item.
        this.pickerLauncher = registerForActivityResult(new PickerMediaContract(), new PickResultCallback(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy that was just destroyed, so they are dropped here.
        clearViewCache();
    }

    /**
     * Static access to the private field for callers that hold only a ToolFragment reference.
     */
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
        // Shows the ad without touching pendingAction, so whatever action is already pending stays
        // pending.
        toolFragment.showInterstitialAd();
    }

    public static final void setPendingAction(ToolFragment toolFragment, int i) {
        // No range check: any value is stored, and only values with a case in performPendingAction
        // do anything.
        toolFragment.pendingAction = i;
    }
}
