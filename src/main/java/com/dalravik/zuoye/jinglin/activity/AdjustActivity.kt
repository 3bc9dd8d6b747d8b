package com.dalravik.zuoye.jinglin.activity

import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.startActivity

class AdjustActivity : EditorActivity() {
    override fun getTitleText(): String = "音频调整"

    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<AdjustActivity>("Model" to model)
        }
    }
}
