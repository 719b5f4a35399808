package com.quadevik.livenews.push.service

import app.cookie.CookieStore
import app.network3.NetworkManager
import app.user.session.UserStorage
import session.SessionUser

/** Connects [service]'s client for the signed-in user (uid and the backend's session cookie); nobody signed in, nothing. */
class ReconnectTask(private val service: IMMessageService) : Runnable {
    override fun run() {
        val store = NetworkManager.instance.getClient().cookieManager.cookieStoreLazy.value as CookieStore
        val token = store.loadCookies().firstOrNull { it.name == "sid" }?.value ?: return
        connectWithSession(service, SessionUser(UserStorage().uid, token))
    }
}
