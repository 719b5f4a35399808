package com.quadevik.livenews

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import app.lifecycle.LifecycleGroup
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.tencent.mmkv.MMKV
import prefs.AdPrefs

/**
 * The app's process start: the context holder, key-value store and router come first, then the kept dark mode
 * option's night mode (as ClickAction kind 12 maps it: 1 auto, 2 follow the system, 3 on, 4 off), then the start-up jobs.
 * WorkManager (the news preload) starts on its first use with the default configuration.
 */
class LiveNewsApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        AppUtils.init(this)
        MMKV.initialize(this)
        AppCompatDelegate.setDefaultNightMode(when (AdPrefs().getDarkMode()) { 2 -> -1; 3 -> 2; 4 -> 1; else -> 0 })
        ARouter.init(this)
        Mavericks.initialize(this)
        LifecycleGroup(this).run()
    }
}
