/*
 * Connects SetFragment to its layout. It binds topBar and gives five buttons debouncing listeners
 * that forward to viewClick, where the view id picks the action. source is kept so unbind can find
 * the same five views again.
 */
package com.dalravik.zuoye.jinglin.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lockey.com.yinhide.R;

public class SetFragment_ViewBinding implements Unbinder {

    private SetFragment target;
    private View source;

    @UiThread
    public SetFragment_ViewBinding(SetFragment target, View source) {
        this.target = target;
        this.source = source;
        // Fails with the quoted field description if the layout has no topBar or that view is not
        // a QMUITopBarLayout.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The buttons get listeners but no fields; findRequiredView fails when an id is absent, so
        // every id here must exist in the inflated layout.
        Utils.findRequiredView(source, R.id.qib_feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.qib_about, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.qib_share, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.qib_ad_set, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

    /** Clears the bound fields and click listeners, so the views can be released. */
    @Override
    public void unbind() {
        target.topBar = null;
        // This list must name the same five ids as the constructor; any id left out would keep a
        // listener that holds on to the fragment.
        for (int id : new int[]{R.id.qib_feedback, R.id.qib_about, R.id.qib_share, R.id.qib_ad_set, R.id.qib_private}) {
            source.findViewById(id).setOnClickListener(null);
        }
    }
}
