/*
 * Shows either the privacy policy or the user agreement, chosen by the type extra, in both the
 * title and the body.
 */
package com.dalravik.zuoye.jinglin.activity;

import android.content.Context;
import android.content.Intent;

/**
 * type 0: privacy policy, 1: user agreement.
 */
public class PrivacyActivity extends SimpleActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    private boolean isPrivacy() {
        // A missing extra reads as 0, so a plain launch shows the privacy policy; any non-zero
        // value, not only 1, gives the agreement.
        return getIntent().getIntExtra("type", 0) == 0;
    }

    @Override
    protected String getTitleText() {
        return isPrivacy() ? "隐私政策" : "用户协议";
    }

    @Override
    protected String getContentText() {
        return isPrivacy()
                ? "我们重视您的隐私。您选择的音频只在本机处理，处理结果保存在本机，我们不会收集、上传或向第三方提供您的个人信息。"
                : "欢迎使用本应用。请只处理您有权使用的音频，并遵守相关法律法规；因使用不当产生的后果由使用者自行承担。";
    }
}
