/*
 * Editor screen with its own title; its companion's start opens it.
 */
package com.dalravik.zuoye.jinglin.activity

class FadeActivity : EditorActivity() {
    override fun getTitleText(): String = "淡入淡出"

    companion object : EditorActivity.Launcher(FadeActivity::class.java)
}
