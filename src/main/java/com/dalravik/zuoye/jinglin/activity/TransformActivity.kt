/*
 * Editor screen with its own title; its companion's start opens it.
 */
package com.dalravik.zuoye.jinglin.activity

class TransformActivity : EditorActivity() {
    override fun getTitleText(): String = "格式转换"

    companion object : EditorActivity.Launcher(TransformActivity::class.java)
}
