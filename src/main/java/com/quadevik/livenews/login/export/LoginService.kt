package com.quadevik.livenews.login.export

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The sign-in service, found through the router. */
interface LoginService : IProvider {
    val accessToken: String
    val openId: String
    val loginTime: Long

    fun logout()
    fun performLogout()

    /** True when a signed-in session is kept (its cookie is stored). */
    fun hasSession(context: Context): Boolean

    /**
     * The server no longer accepts this session (envelope codes 5004 to 5008): the local sign-in
     * is dropped.
     */
    fun onServerAuthError() {
        logout()
    }
}
