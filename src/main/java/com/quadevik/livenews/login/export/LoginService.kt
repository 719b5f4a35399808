package com.quadevik.livenews.login.export

import android.content.Context
import app.user.session.UserStorage
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The login module's service, found through the router by this interface. The implementation owns
 * the session (the server's cookie) and the sign-out at the providers; who is signed in is kept in
 * [UserStorage] by the login flow, and the members with a body here read it.
 */
interface LoginService : IProvider {

    val accessToken: String

    val openId: String

    val loginTime: Long

    /** Signs out on request of the user. */
    fun performLogout()

    /** Ends the session: cookies, provider sign-in, login type and the user's database. */
    fun logout()

    /** True while the server's session cookie is stored. */
    fun hasSession(context: Context): Boolean

    /** The server rejected the session (codes 5004 to 5008): it is ended here as well. */
    fun onServerAuthError() = logout()

    /** Signed in: a session is stored and it belongs to a user. */
    fun isLoggedIn(context: Context): Boolean = hasSession(context) && getUserId() != 0L

    fun getUserId(): Long = UserStorage().uid

    fun getUid(): Long = UserStorage().uid

    fun getNickname(): String = UserStorage().name

    fun getAvatar(): String = UserStorage().avatarUrl.orEmpty()

    /**
     * Whether a user is signed in. It opens no screen: its caller, the reader's preload of the next
     * chapter, runs without the user asking; a screen that needs a user opens the sign-in itself.
     */
    fun checkLogin(context: Context): Boolean = isLoggedIn(context)

    /** A user kept in storage whose session is gone (expired or cleared) is forgotten. */
    fun syncLoginState(context: Context) {
        if (!hasSession(context) && UserStorage().uid != 0L) {
            UserStorage().apply {
                uid = 0L
                name = ""
                avatarUrl = null
            }
        }
    }
}
