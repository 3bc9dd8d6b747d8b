/*
 * Looks up the grid rv1 and the ad container flFeed from the inflated view into Page1Fragment's
 * fields, failing with the quoted field name if either id is missing or has the wrong type; unbind
 * clears both. No click listeners are set here, because item taps are handled through the adapter.
 */
package com.dalravik.zuoye.jinglin.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lockey.com.yinhide.R;

public class Page1Fragment_ViewBinding implements Unbinder {

    private Page1Fragment target;

    @UiThread
    public Page1Fragment_ViewBinding(Page1Fragment fragment, View view) {
        this.target = fragment;
        fragment.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    /** Clears the bound fields, so the views can be released. */
    @Override
    public void unbind() {
        target.rv1 = null;
        target.flFeed = null;
    }
}
