package com.dalravik.zuoye.jinglin.activity

import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.startActivity

class VoiceActivity : EditorActivity() {
    override fun getTitleText(): String = "音量调节"

    companion object {
        fun start(context: Context?, model: MediaModel) {
            context?.startActivity<VoiceActivity>("Model" to model)
        }
    }
}
