package com.fenmero.framework.frame.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.login.export.LoginService

/** Service look-ups through the router, by [kind]. Kind 1: the sign-in service. */
class ServiceLambda(private val kind: Int) : () -> LoginService {
    override fun invoke(): LoginService = when (kind) {
        1 -> ARouter.getInstance().navigation(LoginService::class.java)
        else -> throw IllegalArgumentException("no service of kind $kind")
    }
}
