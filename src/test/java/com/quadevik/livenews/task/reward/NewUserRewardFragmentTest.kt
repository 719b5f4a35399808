package com.quadevik.livenews.task.reward

import android.widget.TextView
import api.LoginRepository
import app.network.Result2
import app.user.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.login.activity.LoginActivity
import com.quadevik.livenews.payment.payout.PayoutActivity
import com.quadevik.livenews.task.R
import com.quadevik.livenews.user.export.UserService
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ThirdLoginRequest
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import com.quadevik.livenews.waitFor

@RunWith(RobolectricTestRunner::class)
class NewUserRewardFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    // a country of its own: the app keeps one HTTP client (and cookie store) per country
    @get:Rule val start = TestApp(region("at", "Austria"))
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    @Test
    fun aGuestSignsUpFromThePageAndTheRewardIsCreditedOnce() {
        ARouter.getInstance().build("/reward/new").navigation()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NewUserRewardActivity::class.java.name, opened.component!!.className)
        val controller = Robolectric.buildActivity(NewUserRewardActivity::class.java, opened).setup()
        val page = controller.get()
        val text = { id: Int -> page.findViewById<TextView>(id)!!.text.toString() }
        waitFor { text(R.id.tv_login_coins) == "+500" && page.findViewById<android.view.ViewGroup>(R.id.ll_tips)!!.childCount == 2 }
        assertEquals("+500", text(R.id.tv_login_coins))
        assertEquals(page.getString(R.string.new_user_sign_up), text(R.id.tv_sign_up))

        page.findViewById<TextView>(R.id.tv_sign_up)!!.performClick()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("/reward/new", login.getStringExtra("extra_from"))

        // the sign-in that the login page makes; a second one for the same account earns nothing
        val first = (runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "new-reward-user", "")) } as Result2.Success).value.data!!
        UserSession().saveUserInfo(first.userInfo)
        val again = (runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "new-reward-user", "")) } as Result2.Success).value.data!!
        assertEquals(500, first.regReward)
        assertEquals(0, again.regReward)
        assertEquals(500, runBlocking { ARouter.getInstance().navigation(UserService::class.java).fetchUserInfo() }!!.remainCoins)

        controller.pause().resume()
        waitFor { text(R.id.tv_sign_up) == page.getString(R.string.new_user_signed_up) }
        assertEquals(page.getString(R.string.new_user_signed_up), text(R.id.tv_sign_up))
        page.findViewById<TextView>(R.id.tv_withdraw)!!.performClick()
        assertEquals(PayoutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
