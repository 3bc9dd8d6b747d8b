/*
 * Editor screen with its own title; its companion's start opens it.
 */
package com.dalravik.zuoye.jinglin.activity

class VoiceActivity : EditorActivity() {
    override fun getTitleText(): String = "音量调节"

    companion object : EditorActivity.Launcher(VoiceActivity::class.java)
}
