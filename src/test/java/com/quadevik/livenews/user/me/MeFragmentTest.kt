package com.quadevik.livenews.user.me

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.LoginRepository
import app.common.LazyValueFactory
import app.network.ApiHosts
import app.network.Result2
import app.prefs.AppPrefs
import app.user.session.UserSession
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.login.export.LoginService
import com.tencent.mmkv.MMKV
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ThirdLoginRequest

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NewsServer
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        Mavericks.initialize(debugMode = false)
        ARouter.init(app)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        // a country of its own: the app keeps one HTTP client (and cookie store) per country
        val region = CountryLangEntity("en", "es", "Spain", "Spain - English", true)
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theMeTabShowsTheSignedInUserAndTheirCoinsAndLogsOut() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "me-tab-user", "")) }
        val data = (login as Result2.Success).value.data!!
        UserSession().saveUserInfo(data.userInfo)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        val end = System.currentTimeMillis() + 30_000
        while (text(activity, R.id.me_coins) == "0" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(data.userInfo.nickName, text(activity, R.id.me_name))
        assertEquals(data.regReward.toString(), text(activity, R.id.me_coins))

        activity.findViewById<TextView>(R.id.me_logout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.me_sign_in), text(activity, R.id.me_name))
        assertFalse(ARouter.getInstance().navigation(LoginService::class.java).isLoggedIn(app))
    }
}
