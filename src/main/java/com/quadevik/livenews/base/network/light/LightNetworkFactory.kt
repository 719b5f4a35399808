package com.quadevik.livenews.base.network.light

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.user.export.UserService

/**
 * The light network's providers, one class for several kinds; kind 5 hands out the user service
 * (wallet and user info requests), found through the router on first use.
 */
class LightNetworkFactory(private val kind: Int) : () -> Lazy<Any> {
    override fun invoke(): Lazy<Any> = lazy { ARouter.getInstance().navigation(UserService::class.java) as Any }
}
