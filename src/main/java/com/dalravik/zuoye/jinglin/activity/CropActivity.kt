/*
 * Editor screen with its own title; its companion's start opens it.
 */
package com.dalravik.zuoye.jinglin.activity

class CropActivity : EditorActivity() {
    override fun getTitleText(): String = "音频裁剪"

    companion object : EditorActivity.Launcher(CropActivity::class.java)
}
