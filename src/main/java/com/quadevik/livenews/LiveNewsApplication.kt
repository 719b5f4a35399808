package com.quadevik.livenews

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.tencent.mmkv.MMKV

/** The app's process start: the context holder, key-value store and router come first. */
class LiveNewsApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppUtils.init(this)
        MMKV.initialize(this)
        ARouter.init(this)
        Mavericks.initialize(this)
    }
}
