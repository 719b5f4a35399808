package com.quadevik.livenews.user.export

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.quadevik.livenews.user.export.data.UserInfo
import com.quadevik.livenews.user.export.data.WalletInfo

/**
 * The user module's service, found through the router by this interface. It answers who is signed
 * in and keeps the user's profile and wallet as last fetched; the session itself (cookies, sign-out
 * at the providers) is LoginService's.
 */
interface UserService : IProvider {

    /** The signed-in user's id; null or 0 when nobody is signed in. */
    val userId: Long?

    fun setUserInfo(userInfo: UserInfo)

    fun setWalletInfo(walletInfo: WalletInfo)

    fun setLoggedIn(loggedIn: Boolean)

    /** Forgets the profile and wallet held in memory, so that the next reads fetch them again. */
    fun logout()

    /** The Me tab's page. */
    fun createMeFragment(): Fragment

    /** Fetches the wallet (coins, dollars, today's coins) from the server; null when that fails. */
    suspend fun fetchUserInfo(): WalletInfo?
}
