package com.quadevik.livenews

import android.app.Application
import androidx.work.Configuration
import app.lifecycle.LifecycleGroup
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.tencent.mmkv.MMKV

/**
 * The app's process start: the context holder, key-value store and router come first, then the start-up jobs.
 * WorkManager (the news preload) starts on its first use with the default configuration.
 */
class LiveNewsApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        AppUtils.init(this)
        MMKV.initialize(this)
        ARouter.init(this)
        Mavericks.initialize(this)
        LifecycleGroup(this).run()
    }
}
