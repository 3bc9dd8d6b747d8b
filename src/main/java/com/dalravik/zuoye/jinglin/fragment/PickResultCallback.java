/*
 * Receives the outcome of a media pick and opens an editor screen for the chosen item, choosing
 * the screen by the request code the result carries. ToolFragment creates it in onAttach with the
 * attach context and registers it with the picker launcher, so each picker request it launches
 * with a request code ends up here. The callback keeps no state beyond that context; it only reads
 * the result and starts an activity.
 */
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

// Opens the editor screen that matches the picker request type
final class PickResultCallback implements ActivityResultCallback<PickerMediaResult> {

    /**
     * Used to start every editor screen; it is the context given when the fragment attaches, not
     * looked up again later.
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
        if (result.isPicked()) {
            // Read before the switch, so even a result whose code matches no case still reads the
            // first item.
            MediaModel pickerData = result.getResultData().get(0);
            // These numbers match the request codes set in ToolFragment.performPendingAction,
            // which sends 1, 2, 3 and 6; for example, 6 arrives here and opens SpeedActivity.
            switch (result.getRequestCode()) {
                case 1:
                    CropActivity.Companion.start(context, pickerData);
                    return;
                case 2:
                    TransformActivity.Companion.start(context, pickerData);
                    return;
                case 3:
                    TextActivity.Companion.start(context, pickerData);
                    return;
                case 4:
                    AudioActivity.Companion.start(context, pickerData);
                    return;
                case 5:
                    VoiceActivity.Companion.start(context, pickerData);
                    return;
                case 6:
                    SpeedActivity.Companion.start(context, pickerData);
                    return;
                case 7:
                    FadeActivity.Companion.start(context, pickerData);
                    return;
                case 8:
                    AdjustActivity.Companion.start(context, pickerData);
                    return;
                default:
                    return;
            }
        }
    }
}
