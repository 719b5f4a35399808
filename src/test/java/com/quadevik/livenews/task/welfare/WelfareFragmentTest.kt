/*
 * Covers the task centre (WelfareFragment and WelfareActivity). It checks the task list, the daily
 * check-in, the coin balance after returning from a paying task page, and the rows that open each
 * task page. Each signed-in test logs a fresh account in through LoginRepository and stores its
 * session, so the server starts from that account's sign-up reward. Views load asynchronously, so
 * each step waits with waitFor or by idling the main looper before asserting.
 */
package com.quadevik.livenews.task.welfare

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.LoginRepository
import app.network.Result2
import app.user.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.quadevik.livenews.user.export.UserService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ThirdLoginRequest
import androidx.fragment.app.Fragment
import app.common.LazyValueFactory
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.task.export.TaskService
import app.prefs.AppPrefs
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.task.welfare.notification.ReadNotificationActivity

@RunWith(RobolectricTestRunner::class)
class WelfareFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    // a country of its own: the app keeps one HTTP client (and cookie store) per country
    @get:Rule val start = TestApp(region("pt", "Portugal"))
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * The task list can still be missing while the page loads, so it returns a nullable view.
     */
    private fun grid(activity: FragmentActivity) = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.task_list)

    /**
     * The first reading task's reward sits in its own first_task row, outside the grid.
     */
    private fun firstTaskReward(activity: FragmentActivity) =
        activity.findViewById<android.view.View>(R.id.first_task)!!.findViewById<TextView>(R.id.reward_text)!!.text.toString()

    @Test
    fun theTaskCentreListsTheTasksAndTheCheckInAdvancesTheDayOnTheServerOnce() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "welfare-user", "")) }
        val data = (login as Result2.Success).value.data!!
        UserSession().saveUserInfo(data.userInfo)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views exist for the wait below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WelfareFragment()).commitNow()
        // Elvis binds tighter than ">", so a missing list or adapter counts as 0 items. The wait
        // ends once tasks are listed and the coins are no longer "0".
        waitFor { grid(activity)?.adapter?.itemCount ?: 0 > 0 && text(activity, R.id.welfare_coins) != "0" }

        // the first reading task has its own row, the others fill the grid
        assertEquals("+50", firstTaskReward(activity))
        // The grid holds the two remaining tasks.
        assertEquals(2, grid(activity)!!.adapter!!.itemCount)
        // Before check-in the counter reads 0 of the 7 days in the cycle.
        assertEquals(activity.getString(R.string.welfare_sign_in_days, 0, 7), text(activity, R.id.welfare_sign_in_days))
        assertEquals(data.regReward.toString(), text(activity, R.id.welfare_coins))

        // The first tap checks in. The wait ends when the balance shown moves away from the
        // sign-up reward.
        activity.findViewById<TextView>(R.id.sign_in_button)!!.performClick()
        waitFor { text(activity, R.id.welfare_coins) != data.regReward.toString() }
        // A second tap follows. The ten idle-and-sleep rounds give any request it makes time to
        // land before the assertions.
        activity.findViewById<TextView>(R.id.sign_in_button)!!.performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        // After both taps the button is in its signed-in state and the counter shows only 1 of 7
        // days.
        assertEquals(activity.getString(R.string.welfare_signed_in), text(activity, R.id.sign_in_button))
        assertEquals(activity.getString(R.string.welfare_sign_in_days, 1, 7), text(activity, R.id.welfare_sign_in_days))
        val wallet = runBlocking { ARouter.getInstance().navigation(UserService::class.java).fetchUserInfo() }!!
        // The balance shown must equal the server's wallet.
        assertEquals(wallet.remainCoins.toString(), text(activity, R.id.welfare_coins))
        // day 1 of the cycle pays 10 coins (seed), and only once a day
        assertEquals(data.regReward + 10, wallet.remainCoins)
    }

    @Test
    fun backFromATaskPageThatPaysTheTaskCentreShowsTheServersCoins() {
        // a country with notification news
        region("us", "United States").let { AppPrefs().countryLangConfig = it; AppLocalConfigManager.currentCountryLang = it }
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "welfare-return-user", "")) }
        // The session is saved, and the sign-up reward becomes the baseline for the return check.
        val coins = (login as Result2.Success).value.data!!.let { UserSession().saveUserInfo(it.userInfo); it.regReward }
        ARouter.getInstance().build("/reward/main").navigation()
        val centre = Robolectric.buildActivity(WelfareActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The centre must first show the baseline, so the later change can only come from the
        // task.
        waitFor("the coins") { text(centre.get(), R.id.welfare_coins) == coins.toString() }

        centre.get().findViewById<TextView>(R.id.welfare_notification_task)!!.performClick()
        // Pausing and stopping the centre puts it in the background while the task page is in
        // front.
        centre.pause().stop()
        val task = Robolectric.buildActivity(ReadNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = task.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        waitFor("the news") { list.childCount > 0 }
        list.getChildAt(0).performClick()
        // what the article page opened from a notification reports: the server pays 10 coins
        val newsId = shadowOf(app).nextStartedActivity.getStringExtra("extra_news_id")!!
        // The returned coin count is not checked. The call only makes the server pay for the
        // article.
        runBlocking { ARouter.getInstance().navigation(TaskService::class.java).fetchCoinCount(newsId) }
        task.finish()

        // Restarting and resuming the centre must make it show coins + 10 without the page being
        // rebuilt.
        centre.restart().resume()
        waitFor { text(centre.get(), R.id.welfare_coins) == (coins + 10).toString() }
        assertEquals((coins + 10).toString(), text(centre.get(), R.id.welfare_coins))
    }

    @Test
    fun theMeTabsTasksRowOpensTheTasksPage() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "tasks-row-user", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment built by LazyValueFactory(1) carries the me_task row used below.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()

        main.findViewById<TextView>(R.id.me_task)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity

        assertEquals(WelfareActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(WelfareActivity::class.java, opened).setup().get()
        // The page opened from the row is a working task centre, not just the right class.
        waitFor { grid(page)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals("+50", firstTaskReward(page))
    }

    @Test
    fun eachTaskRowOpensItsTask() {
        // No one is signed in here. The three task rows open their pages regardless.
        ARouter.getInstance().build("/reward/main").navigation()
        val page = Robolectric.buildActivity(WelfareActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The lambda clicks a row and answers the class of the activity it started.
        val opened = { row: Int ->
            page.findViewById<TextView>(row)!!.performClick()
            shadowOf(app).nextStartedActivity.component!!.className
        }

        assertEquals(com.quadevik.livenews.task.welfare.share.WelfareShareActivity::class.java.name, opened(R.id.welfare_share_task))
        assertEquals(com.quadevik.livenews.task.welfare.notification.ReadNotificationActivity::class.java.name, opened(R.id.welfare_notification_task))
        assertEquals(EarnCoinTipsActivity::class.java.name, opened(R.id.welfare_earn_coin_tips))
    }
}
