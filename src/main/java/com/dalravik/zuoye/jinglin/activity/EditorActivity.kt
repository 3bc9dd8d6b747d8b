package com.dalravik.zuoye.jinglin.activity

import com.quexin.pickmedialib.MediaModel

/**
 * Editor screen for a picked file: shows the name of the MediaModel passed under "Model".
 */
abstract class EditorActivity : SimpleActivity() {
    override fun getContentText(): String = intent.getParcelableExtra<MediaModel>("Model")?.getName() ?: ""
}
