package com.quadevik.livenews.user

import api.LoginRepository
import app.network.ApiHosts
import app.network.Result2
import app.prefs.AppPrefs
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.user.export.UserService
import com.tencent.mmkv.MMKV
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.ThirdLoginRequest

@RunWith(RobolectricTestRunner::class)
class UserServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NewsServer
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        ARouter.init(app)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        AppPrefs().countryLangConfig = CountryLangEntity("en", "gb", "United Kingdom", "United Kingdom - English", true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theUserServiceFoundByItsInterfaceFetchesTheSignedInUsersWallet() {
        val service = ARouter.getInstance().navigation(UserService::class.java)
        assertTrue(service is UserServiceImpl)
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "wallet-user", "")) }
        val reward = (login as Result2.Success).value.data!!.regReward

        val wallet = runBlocking { service.fetchUserInfo() }

        assertEquals(reward, wallet!!.remainCoins)
        assertEquals(reward, wallet.todayCoins)
    }
}
