/*
 * Editor screen with its own title; its companion's start opens it.
 */
package com.dalravik.zuoye.jinglin.activity

class AdjustActivity : EditorActivity() {
    override fun getTitleText(): String = "音频调整"

    companion object : EditorActivity.Launcher(AdjustActivity::class.java)
}
