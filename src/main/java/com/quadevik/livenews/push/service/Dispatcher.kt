package com.quadevik.livenews.push.service

import com.alibaba.android.arouter.launcher.ARouter

/** The modules' services, found through the router. */
object Dispatcher {
    fun <T> get(service: Class<out T>): T = ARouter.getInstance().navigation(service)
}
