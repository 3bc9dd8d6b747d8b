/*
 * Each click builds a fresh PickerMediaParameter, calls audio() on it and launches it; the result
 * goes to the callback registered with the given launcher.
 */
package com.dalravik.zuoye.jinglin.activity

import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.quexin.pickmedialib.PickerMediaParameter

internal class PickerClickListener(private val launcher: ActivityResultLauncher<PickerMediaParameter>) : View.OnClickListener {
    override fun onClick(v: View) {
        val parameter = PickerMediaParameter()
        parameter.audio()
        launcher.launch(parameter)
    }
}
