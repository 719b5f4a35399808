/*
 * Drives the new-user reward page through its route, as a guest who signs up and as a guest who
 * taps withdraw. Each test opens the page from the intent that ARouter started, so the page
 * receives the same extras a real navigation passes. The first test signs in through
 * LoginRepository's thirdLogin twice, stores the first session and checks the reward is credited
 * once. It then resumes the page to see the signed-up state. The second test counts only the
 * analytics events logged after its tap.
 */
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
import org.robolectric.android.controller.ActivityController
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadevik.livenews.discover.main.tap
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
    /**
     * Each loginApi() call returns the LoginRepository service built for the current region's HTTP
     * client.
     */
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    /** The page as its route (/reward/new) opens it. */
    private fun openPage(): ActivityController<NewUserRewardActivity> {
        // navigation() only records the start request in Robolectric's shadow application. The
        // page is built afterwards from that recorded intent.
        ARouter.getInstance().build("/reward/new").navigation()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NewUserRewardActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(NewUserRewardActivity::class.java, opened).setup()
    }

    @Test
    fun aGuestSignsUpFromThePageAndTheRewardIsCreditedOnce() {
        val controller = openPage()
        val page = controller.get()
        val text = { id: Int -> page.findViewById<TextView>(id)!!.text.toString() }
        // The coin amount and the two tips load asynchronously, so the assertions wait for both
        // before reading them.
        waitFor { text(R.id.tv_login_coins) == "+500" && page.findViewById<android.view.ViewGroup>(R.id.ll_tips)!!.childCount == 2 }
        assertEquals("+500", text(R.id.tv_login_coins))
        assertEquals(page.getString(R.string.new_user_sign_up), text(R.id.tv_sign_up))

        // A guest's sign-up tap opens LoginActivity and passes this page's route as extra_from.
        page.findViewById<TextView>(R.id.tv_sign_up)!!.performClick()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("/reward/new", login.getStringExtra("extra_from"))

        // the sign-in that the login page makes; a second one for the same account earns nothing
        val first = (runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "new-reward-user", "")) } as Result2.Success).value.data!!
        // Saving the first sign-in's user info puts the app in the signed-in state that the page
        // sees when it resumes.
        UserSession().saveUserInfo(first.userInfo)
        val again = (runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "new-reward-user", "")) } as Result2.Success).value.data!!
        // The same account signed in twice: 500 on the first call and 0 on the second, and the
        // wallet holds 500, not 1000.
        assertEquals(500, first.regReward)
        assertEquals(0, again.regReward)
        assertEquals(500, runBlocking { ARouter.getInstance().navigation(UserService::class.java).fetchUserInfo() }!!.remainCoins)

        // Pausing and resuming makes the page show its signed-up label. The wait below allows for
        // this to arrive asynchronously.
        controller.pause().resume()
        waitFor { text(R.id.tv_sign_up) == page.getString(R.string.new_user_signed_up) }
        assertEquals(page.getString(R.string.new_user_signed_up), text(R.id.tv_sign_up))
        // Once signed in, withdraw leads to PayoutActivity rather than the sign-in.
        page.findViewById<TextView>(R.id.tv_withdraw)!!.performClick()
        assertEquals(PayoutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGuestsWithdrawTapIsReportedOnceAndOpensTheSignIn() {
        val page = openPage().get()
        // This is a lambda, so each call reads the logged events afresh.
        val logged = { FirebaseAnalytics.getInstance(app).loggedEvents }
        // Events logged before the tap are skipped by count, because the analytics log is not
        // cleared between tests.
        val before = logged().size
        tap(page.findViewById<TextView>(R.id.tv_withdraw)!!)

        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("/reward/new", login.getStringExtra("extra_from"))
        // the click's report, step 1 only: step 2 is a signed-in user's
        val reported = logged().drop(before).filter { it.name == "task" }.map { it.params }
        // Each "task" event is flattened to "btn/status/source", and exactly one is expected.
        assertEquals(listOf("withdrawal/1/activity"), reported.map { "${it.get("btn")}/${it.get("status")}/${it.get("source")}" })
    }
}
