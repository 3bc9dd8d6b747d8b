package com.dalravik.zuoye.jinglin.activity

import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.startActivity

class TransformActivity : EditorActivity() {
    override fun getTitleText(): String = "格式转换"

    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<TransformActivity>("Model" to model)
        }
    }
}
