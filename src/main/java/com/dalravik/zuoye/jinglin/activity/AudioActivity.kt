package com.dalravik.zuoye.jinglin.activity

import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.startActivity

class AudioActivity : EditorActivity() {
    override fun getTitleText(): String = "音频提取"

    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<AudioActivity>("Model" to model)
        }
    }
}
