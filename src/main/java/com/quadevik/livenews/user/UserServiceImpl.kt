/*
 * Implements UserService in memory. The user id is read from UserStorage on each access. Profile,
 * wallet and the signed-in flag change only through their setters and logout. fetchUserInfo asks
 * the server for the wallet but does not store it, so callers that want it kept must pass it to
 * setWalletInfo.
 */
package com.quadevik.livenews.user

import androidx.fragment.app.Fragment
import com.quadevik.livenews.user.me.MeFragment
import android.content.Context
import app.network.Result2
import app.user.session.UserStorage
import http.HttpServiceDelegate as WebViewMessageBridge
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.user.export.UserService
import com.quadevik.livenews.user.export.data.UserInfo
import com.quadevik.livenews.user.export.data.WalletInfo
import user.api.UserApi

/**
 * The user service: the user id comes from [UserStorage], written by the login flow; profile and
 * wallet are held in memory as last set.
 */
@Route(path = "/user/service")
class UserServiceImpl : UserService {

    private val userApi: () -> UserApi by WebViewMessageBridge(UserApi::class.java)

    /**
     * These fields are volatile, so a value set on one thread is seen by readers on any other
     * thread.
     */
    @Volatile
    var userInfo: UserInfo? = null
        private set

    @Volatile
    var walletInfo: WalletInfo? = null
        private set

    @Volatile
    var isLoggedIn = false
        private set

    /**
     * A new UserStorage is read on each access, so the id always reflects what is stored at that
     * moment.
     */
    override val userId: Long?
        get() = UserStorage().uid

    /**
     * Nothing is set up here; all fields start empty and are filled by the setters.
     */
    override fun init(context: Context?) {
    }

    override fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
    }

    override fun setWalletInfo(walletInfo: WalletInfo) {
        this.walletInfo = walletInfo
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        isLoggedIn = loggedIn
    }

    /**
     * Only the profile and wallet are cleared; isLoggedIn changes only through setLoggedIn.
     */
    override fun logout() {
        userInfo = null
        walletInfo = null
    }

    override fun createMeFragment(): Fragment = MeFragment()

    /**
     * Any result other than Result2.Success gives null, and the result is not written into
     * walletInfo.
     */
    override suspend fun fetchUserInfo(): WalletInfo? =
        (userApi().fetchWalletInfo() as? Result2.Success)?.value?.data
}
