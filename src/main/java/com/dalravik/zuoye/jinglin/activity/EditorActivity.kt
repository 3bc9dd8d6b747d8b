package com.dalravik.zuoye.jinglin.activity

import android.app.Activity
import android.content.Context

import com.quexin.pickmedialib.MediaModel

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Editor screen for a picked file: shows the name of the MediaModel passed under "Model".
 */
abstract class EditorActivity : SimpleActivity() {
    override fun getContentText(): String = intent.getParcelableExtra<MediaModel>("Model")?.getName() ?: ""

    /** Each editor's companion: `start` opens that editor with the model under "Model", as SpeedActivity does. */
    open class Launcher(private val screen: Class<out Activity>) {
        fun start(context: Context?, model: MediaModel) {
            context?.let { AnkoInternals.internalStartActivity(it, screen, arrayOf("Model" to model)) }
        }
    }
}
