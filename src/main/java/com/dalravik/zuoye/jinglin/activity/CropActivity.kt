package com.dalravik.zuoye.jinglin.activity

import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.startActivity

class CropActivity : EditorActivity() {
    override fun getTitleText(): String = "音频裁剪"

    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<CropActivity>("Model" to model)
        }
    }
}
