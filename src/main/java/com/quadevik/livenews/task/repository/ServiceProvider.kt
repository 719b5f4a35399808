package com.quadevik.livenews.task.repository

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

/** A module service looked up through the router by its interface. */
object ServiceProvider {
    inline fun <reified T : IProvider> get(): T =
        ARouter.getInstance().navigation(T::class.java)
            ?: throw IllegalStateException("no route for " + T::class.java.name)
}
