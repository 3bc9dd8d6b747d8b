/*
 * Feedback screen that shows the shared layout's hidden input box and submit button. Submitting
 * blank text brings up a dialog asking for more words. Any other text shows a thank-you toast and
 * closes the screen, and the text goes nowhere else here.
 */
package com.dalravik.zuoye.jinglin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import lockey.com.yinhide.R;

public class FeedbackActivity extends SimpleActivity {

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected void initData() {
        // super.initData must run first, because it fills the top bar and content text of the same
        // layout.
        super.initData();
        EditText etContent = findViewById(R.id.et_content);
        Button btnSubmit = findViewById(R.id.btn_submit);
        etContent.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
        // Same messages as MineFragment's feedback panel.
        btnSubmit.setOnClickListener(v -> {
            // trim makes input of only spaces count as empty, so three spaces get the dialog.
            if (etContent.getText().toString().trim().isEmpty()) {
                new QMUIDialog.MessageDialogBuilder(context).setMessage("请多写几个字呗~")
                        .addAction("确定", (dialog, index) -> dialog.dismiss()).show();
            } else {
                Toast.makeText(context, "您的反馈已经提交，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
