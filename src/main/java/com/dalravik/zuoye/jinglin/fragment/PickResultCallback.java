package com.dalravik.zuoye.jinglin.fragment;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.dalravik.zuoye.jinglin.activity.AdjustActivity;
import com.dalravik.zuoye.jinglin.activity.AudioActivity;
import com.dalravik.zuoye.jinglin.activity.CropActivity;
import com.dalravik.zuoye.jinglin.activity.FadeActivity;
import com.dalravik.zuoye.jinglin.activity.SpeedActivity;
import com.dalravik.zuoye.jinglin.activity.TextActivity;
import com.dalravik.zuoye.jinglin.activity.TransformActivity;
import com.dalravik.zuoye.jinglin.activity.VoiceActivity;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaResult;

import kotlin.jvm.internal.Intrinsics;

// Opens the editor screen that matches the picker request type
final class PickResultCallback<O> implements ActivityResultCallback<PickerMediaResult> {

    /**
     * Context captured in onAttach(). Every editor screen is started from it.
     */
    final Context context;
    PickResultCallback(Context context) {
        this.context = context;
    }

    /**
     * Does nothing unless result.isPicked() is true. Only the first picked item is forwarded, and
     * result.getRequestCode() selects the screen. Codes 1 to 8 each open one editor with that item, and any
     * other code is ignored.
     */
    public final void onActivityResult(PickerMediaResult result) {
        Intrinsics.checkNotNullExpressionValue(result, "it");
        if (result.isPicked()) {
            MediaModel pickerData = result.getResultData().get(0);
            switch (result.getRequestCode()) {
                case 1:
                    CropActivity.Companion companion = CropActivity.Companion;
                    Context context = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion.start(context, pickerData);
                    return;
                case 2:
                    TransformActivity.Companion companion2 = TransformActivity.Companion;
                    Context context2 = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion2.start(context2, pickerData);
                    return;
                case 3:
                    TextActivity.Companion companion3 = TextActivity.Companion;
                    Context context3 = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion3.start(context3, pickerData);
                    return;
                case 4:
                    AudioActivity.Companion companion4 = AudioActivity.Companion;
                    Context context4 = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion4.start(context4, pickerData);
                    return;
                case 5:
                    VoiceActivity.Companion companion5 = VoiceActivity.Companion;
                    Context context5 = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion5.start(context5, pickerData);
                    return;
                case 6:
                    SpeedActivity.Companion companion6 = SpeedActivity.Companion;
                    Context context6 = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion6.start(context6, pickerData);
                    return;
                case 7:
                    FadeActivity.Companion companion7 = FadeActivity.Companion;
                    Context context7 = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion7.start(context7, pickerData);
                    return;
                case 8:
                    AdjustActivity.Companion companion8 = AdjustActivity.Companion;
                    Context context8 = this.context;
                    Intrinsics.checkNotNullExpressionValue(pickerData, "pickerData");
                    companion8.start(context8, pickerData);
                    return;
                default:
                    return;
            }
        }
    }
}
