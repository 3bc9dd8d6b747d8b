package com.dalravik.zuoye.jinglin.activity

import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.startActivity

class FadeActivity : EditorActivity() {
    override fun getTitleText(): String = "淡入淡出"

    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<FadeActivity>("Model" to model)
        }
    }
}
