/*
 * Runs the "Mine" page: a title bar, a personalised-ad toggle, links to the privacy, user and ICP
 * pages, and a feedback panel that slides up from the bottom. Every click goes through viewClick,
 * which switches on the view id. The toggle keeps its icon in step with the flag stored in
 * AdPrefs, both when the page is built and on each tap. The feedback panel clAdvice and its text
 * box etDes are shared by the open, close and submit branches.
 */
package com.dalravik.zuoye.jinglin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalravik.zuoye.jinglin.activity.IcpActivity;
import com.dalravik.zuoye.jinglin.activity.PrivacyActivity;
import com.dalravik.zuoye.jinglin.ad.AdFragment;
import com.dalravik.zuoye.jinglin.ad.AdPrefs;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import lockey.com.yinhide.R;

public class MineFragment extends AdFragment {

    /**
     * MineFragment_ViewBinding assigns these fields directly, so they must not be made private.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.et_des)
    EditText etDes;

    /**
     * Runs when the confirm button of the success dialog is pressed: it slides the panel away,
     * then clears the text so the next opening starts empty, then closes the dialog.
     */
    private void onAdviceSubmitted(QMUIDialog dialog, int index) {
        this.hideAdvicePanel(clAdvice);
        this.etDes.setText("");
        dialog.dismiss();
    }

    /**
     * 显示反馈弹框
     */
    private void showAdvicePanel(final View view) {
        // The slide-in takes 500 ms, and the panel is marked VISIBLE only when that animation
        // ends.
        QMUIViewHelper.slideIn(view, 500, new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    /**
     * 隐藏反馈弹框
     */
    private void hideAdvicePanel(final View view) {
        // The slide-out takes 200 ms; all listener callbacks are empty, so nothing runs after it.
        QMUIViewHelper.slideOut(view, 200, new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // setTitle returns the title view, so the chained setTextColor colours the title text and
        // not the whole bar.
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        if (AdPrefs.isPersonalizedAdOn()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.qib_advice: {
                showAdvicePanel(clAdvice);
                break;
            }
            // Closing throws away any typed text at once, whereas submitting clears it only after
            // the dialog is confirmed.
            case R.id.qib_close: {
                etDes.setText("");
                hideAdvicePanel(clAdvice);
                break;
            }
            case R.id.qib_private: {
                // PrivacyActivity gets 0 here and 1 from qib_user; that argument alone separates
                // the two links.
                PrivacyActivity.start(activity, 0);
                break;
            }
            case R.id.qib_user: {
                PrivacyActivity.start(activity, 1);
                break;
            }
            case R.id.qib_submit: {
                // After trim, input made only of spaces counts as empty: "   " brings up the
                // prompt asking for a few more words and leaves the panel open.
                if (etDes.getText().toString().trim().isEmpty()) {
                    new QMUIDialog.MessageDialogBuilder(activity).setMessage("请多写几个字呗~").addAction("确定", (dialog, index) -> dialog.dismiss()).show();
                } else {
                    // The panel stays open until the user presses the dialog's confirm button,
                    // which calls onAdviceSubmitted.
                    new QMUIDialog.MessageDialogBuilder(activity)
                            .setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！")
                            .addAction("确定", (dialog, index) -> onAdviceSubmitted(dialog, index))
                            .show();
                }
                break;
            }
            case R.id.qib_user_notice: {
                // Flips the stored flag and updates the icon and toast with it; for example, if
                // the flag was on, the close icon is shown, false is saved and the "closed" toast
                // appears.
                if (AdPrefs.isPersonalizedAdOn()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPrefs.setPersonalizedAdOn(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPrefs.setPersonalizedAdOn(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_icp:
                //跳转icp页面
                startActivity(new Intent(context, IcpActivity.class));
                break;
            default:
                break;
        }
    }
}
