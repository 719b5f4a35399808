package com.quadevik.livenews.payment.wallet

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.LoginRepository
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
import com.tencent.mmkv.MMKV
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import com.quadevik.livenews.user.export.UserService
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ThirdLoginRequest

@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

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
        val region = CountryLangEntity("en", "nl", "Netherlands", "Netherlands - English", true)
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theWalletShowsTheCoinBalanceAndItsValue() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "wallet-page-user", "")) }
        val data = (login as Result2.Success).value.data!!
        UserSession().saveUserInfo(data.userInfo)
        ARouter.getInstance().build("/payment/wallet").navigation()
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { text(activity, R.id.tv_balance) == data.regReward.toString() }

        assertEquals(data.regReward.toString(), text(activity, R.id.tv_balance))
        val wallet = runBlocking { ARouter.getInstance().navigation(UserService::class.java).fetchUserInfo() }!!
        assertEquals("≈ $" + wallet.remainDollar, text(activity, R.id.tv_balance_tag))
    }
}
