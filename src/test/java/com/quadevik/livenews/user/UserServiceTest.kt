/*
 * Checks that UserService looked up by interface through ARouter resolves to UserServiceImpl, and
 * that its fetchUserInfo returns the wallet of an account just signed in. A brand-new account's
 * remaining coins and today's coins both equal its sign-up reward.
 */
package com.quadevik.livenews.user

import api.LoginRepository
import app.network.Result2
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.user.export.UserService
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.ThirdLoginRequest
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class UserServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("gb", "United Kingdom"))
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    @Test
    fun theUserServiceFoundByItsInterfaceFetchesTheSignedInUsersWallet() {
        val service = ARouter.getInstance().navigation(UserService::class.java)
        assertTrue(service is UserServiceImpl)
        // The sign-in is made through the API only. No session is saved here, yet fetchUserInfo is
        // expected to return this account's wallet.
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "wallet-user", "")) }
        val reward = (login as Result2.Success).value.data!!.regReward

        val wallet = runBlocking { service.fetchUserInfo() }

        // On a new account the whole balance was earned today, so both figures equal the reward.
        assertEquals(reward, wallet!!.remainCoins)
        assertEquals(reward, wallet.todayCoins)
    }
}
