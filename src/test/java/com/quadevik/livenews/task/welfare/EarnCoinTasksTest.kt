/*
 * Exercises three earn-coin task pages opened through their ARouter routes by a user signed in
 * before every test: reading notification news, sharing articles and the earn-coin tips. open
 * builds whichever activity the started intent names, so a route change shows up as a different
 * page rather than a failed cast. Coin totals are read back from the server through UserService,
 * and repeated calls show which rewards are paid once.
 */
package com.quadevik.livenews.task.welfare

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.LoginRepository
import app.network.Result2
import app.user.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.task.R
import com.quadevik.livenews.user.export.UserService
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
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
class EarnCoinTasksTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("us", "United States"))
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    @Before
    fun setUp() {
        // Each test signs in the same account again, so later totals assume its starting balance.
        // The 510 and 520 below are 500 plus the task's pay.
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "earn-coins-user", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
    }

    /**
     * The route is resolved by ARouter, and the activity class comes from the recorded intent's
     * component.
     */
    private fun open(path: String): FragmentActivity {
        ARouter.getInstance().build(path).navigation()
        val intent = shadowOf(app).nextStartedActivity
        // Class.forName gives Class<*>, so the narrowing to FragmentActivity is unchecked. A
        // non-FragmentActivity page would fail only later.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
    }

    /**
     * The balance is fetched from the server each time, not read from the page.
     */
    private fun coins() = runBlocking { ARouter.getInstance().navigation(UserService::class.java).fetchUserInfo() }!!.remainCoins

    private fun rows(page: FragmentActivity) = page.findViewById<LinearLayout>(R.id.ll_list)!!

    @Test
    fun aNotificationsNewsRowShowsNoDateAndReadingItIsPaidOnce() {
        val page = open("/task/readNotification")
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        // The list fills asynchronously, and the first row is read only once one exists.
        waitFor { list.childCount > 0 }
        // a notification's news carries no time
        assertEquals("", list.getChildAt(0).findViewById<TextView>(R.id.news_time_tv)!!.text.toString())

        // Clicking a row starts the article page, tagged as coming from the notification bar.
        list.getChildAt(0).performClick()
        val article = shadowOf(app).nextStartedActivity
        assertEquals("newsbar_notify", article.getStringExtra("extra_from"))
        val taskService = ARouter.getInstance().navigation(com.quadevik.livenews.task.export.TaskService::class.java)
        val newsId = article.getStringExtra("extra_news_id")!!
        // what the article page opened from a notification reports, twice
        assertEquals(10, runBlocking { taskService.fetchCoinCount(newsId) })
        assertEquals(0, runBlocking { taskService.fetchCoinCount(newsId) })
        assertEquals(510, coins())
    }

    @Test
    fun sharingAnArticleIsPaidAndCounted() {
        val page = open("/task/shareArticles")
        waitFor { rows(page).childCount > 0 }
        val first = { (rows(page).getChildAt(0) as TextView).text.toString() }
        // A fresh account's first row starts at zero shares and zero coins. endsWith ignores
        // whatever the row shows before its counters.
        assertEquals(true, first().endsWith("Shared 0 times, earned 0 coins"))

        rows(page).getChildAt(0).performClick()
        // The counters update asynchronously after the click, so the row is polled until they
        // change.
        waitFor { first().endsWith("Shared 1 times, earned 20 coins") }

        assertEquals(true, first().endsWith("Shared 1 times, earned 20 coins"))
        // Sharing goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        assertEquals(520, coins())
    }

    @Test
    fun theEarnCoinTipsListTheTasksTips() {
        val page = open("/task/earnCoinTips")
        // The tips page is expected to list exactly two rows.
        waitFor { rows(page).childCount == 2 }

        assertEquals("Read 5 minutes today to earn coins", (rows(page).getChildAt(0) as TextView).text.toString())
    }
}
