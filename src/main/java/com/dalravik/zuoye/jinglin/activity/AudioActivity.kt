/*
 * Editor screen with its own title; its companion's start opens it.
 */
package com.dalravik.zuoye.jinglin.activity

class AudioActivity : EditorActivity() {
    override fun getTitleText(): String = "音频提取"

    companion object : EditorActivity.Launcher(AudioActivity::class.java)
}
