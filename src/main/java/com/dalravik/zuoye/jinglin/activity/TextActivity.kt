package com.dalravik.zuoye.jinglin.activity

import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.startActivity

class TextActivity : EditorActivity() {
    override fun getTitleText(): String = "文字转语音"

    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<TextActivity>("Model" to model)
        }
    }
}
