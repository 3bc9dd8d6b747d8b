/*
 * Connects MineFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and gives seven ids debouncing click listeners that all forward to viewClick;
 * unbind undoes both. target and source are kept so unbind reaches the same fragment and root
 * view. The Utils lookups fail with the quoted description when an id is missing or has the wrong
 * type.
 */
package com.dalravik.zuoye.jinglin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lockey.com.yinhide.R;

public class MineFragment_ViewBinding implements Unbinder {

    private MineFragment target;
    private View source;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;
        this.source = source;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // qib_user_notice is both a field and a click target, so it is found once, cast for the
        // field, and that same view gets the listener.
        View noticeView = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
        // pages or two dialogs.
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        target.clAdvice = Utils.findRequiredViewAsType(source, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
        // The six ids from here on have listeners only and no field, so unbind has to look them up
        // again by id.
        Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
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
        Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.tv_icp, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.qib_close, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.qib_submit, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

    /** Clears the bound fields and click listeners, so the views can be released. */
    @Override
    public void unbind() {
        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.topBar = null;
        target.qib_user_notice = null;
        target.clAdvice = null;
        target.etDes = null;
        // This list must match the seven ids given listeners in the constructor; any id left out
        // keeps its listener, and through it a reference to the fragment.
        for (int id : new int[]{R.id.qib_user_notice, R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.tv_icp, R.id.qib_close, R.id.qib_submit}) {
            source.findViewById(id).setOnClickListener(null);
        }
    }
}
