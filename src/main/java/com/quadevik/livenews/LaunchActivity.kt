package com.quadevik.livenews

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/** The launcher entry (also the home-screen shortcut's target): opens the main screen, whose splash runs first. */
class LaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().build("/main/activity").navigation(this)
        finish()
    }
}
