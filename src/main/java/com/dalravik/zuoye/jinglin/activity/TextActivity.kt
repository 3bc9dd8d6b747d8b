/*
 * Editor screen with its own title; its companion's start opens it.
 */
package com.dalravik.zuoye.jinglin.activity

class TextActivity : EditorActivity() {
    override fun getTitleText(): String = "文字转语音"

    companion object : EditorActivity.Launcher(TextActivity::class.java)
}
