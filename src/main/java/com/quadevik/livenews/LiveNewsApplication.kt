package com.quadevik.livenews

import android.app.Application
import app.lifecycle.LifecycleGroup
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.tencent.mmkv.MMKV

/** The app's process start: the context holder, key-value store and router come first, then the start-up jobs. */
class LiveNewsApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppUtils.init(this)
        MMKV.initialize(this)
        ARouter.init(this)
        Mavericks.initialize(this)
        LifecycleGroup(this).run()
    }
}
