/*
 * Tests the Me tab, built by LazyValueFactory(1) inside a bare FragmentActivity. It covers the
 * signed-in user's name and coins with logout, and the invite share dialog with its channels and
 * close cross. It also checks a missing-app share, where every row opens its screen or the sign-in
 * and reports a "me_page" event, and dark-mode switching. Each test sets its region in both
 * AppPrefs and AppLocalConfigManager before building the tab. Every step drains the main looper or
 * polls until the asynchronous loads finish.
 */
package com.quadevik.livenews.user.me

import android.graphics.Rect
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.LoginRepository
import app.common.LazyValueFactory
import app.network.Result2
import app.prefs.AppPrefs
import app.user.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.login.export.LoginService
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.quadevik.livenews.base.dialog.CommonDialog
import com.quadevik.livenews.discover.main.tap
import org.robolectric.shadows.ShadowToast
import prefs.AdPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadevik.livenews.base.share.dialog.BottomShareDialog2
import com.quadevik.livenews.feed.favorites.FavoritesActivity
import com.quadevik.livenews.feed.offline.OfflineActivity
import com.quadevik.livenews.login.activity.LoginActivity
import com.quadevik.livenews.payment.payout.PayoutActivity
import com.quadevik.livenews.payment.wallet.WalletActivity
import com.quadevik.livenews.task.welfare.WelfareActivity
import com.quadevik.livenews.setting.SettingsActivity
import com.quadevik.livenews.setting.about.AboutActivity
import com.quadevik.livenews.setting.feedback.FeedbackActivity
import com.quadevik.livenews.user.message.MessageActivity
import com.quadevik.livenews.video.download.DownloadActivity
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
class MeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    // a country of its own: the app keeps one HTTP client (and cookie store) per country
    @get:Rule val start = TestApp(region("es", "Spain"))
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theMeTabShowsTheSignedInUserAndTheirCoinsAndLogsOut() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "me-tab-user", "")) }
        val data = (login as Result2.Success).value.data!!
        UserSession().saveUserInfo(data.userInfo)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the tab synchronously so its views can be read right away.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        // The loop polls until the coins leave "0", with a 30-second wall-clock cap. Sleeping lets
        // background work deliver between idles.
        val end = System.currentTimeMillis() + 30_000
        while (text(activity, R.id.me_coins) == "0" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(data.userInfo.nickName, text(activity, R.id.me_name))
        assertEquals(data.regReward.toString(), text(activity, R.id.me_coins))

        // Logging out must reset the name row to the sign-in label and clear LoginService's
        // logged-in state.
        activity.findViewById<TextView>(R.id.me_logout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.me_sign_in), text(activity, R.id.me_name))
        assertFalse(ARouter.getInstance().navigation(LoginService::class.java).isLoggedIn(app))
    }

    /**
     * The walk is depth-first. A view that is not shown (itself or an ancestor hidden) contributes
     * nothing, and any TextView, buttons included, yields its text without being descended into.
     */
    private fun shownTexts(view: android.view.View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [user] signed in in [region] taps the Me tab's "Invite friends": the screen and the invite dialog, once shown. */
    private fun openInvite(region: CountryLangEntity, user: String): Pair<FragmentActivity, BottomShareDialog2> {
        // The region is set both in stored preferences and in the in-memory config, so screens
        // reading either see the same country.
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", user, "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        activity.findViewById<TextView>(R.id.me_invite)!!.performClick()
        // The dialog counts as open only once its view exists, so requireView is safe afterwards.
        waitFor("the invite dialog") { activity.supportFragmentManager.fragments.any { it is BottomShareDialog2 && it.view != null } }
        // single() fails if more than one invite dialog was added.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<BottomShareDialog2>().single()
    }

    @Test
    fun theInviteDialogShowsTheInviteCountAndTheChannelsAndClosesByItsCross() {
        val (activity, dialog) = openInvite(CountryLangEntity("en", "it", "Italy", "Italy - English", true), "me-invite-user")
        shadowOf(Looper.getMainLooper()).idle()

        // the invite count (none yet) and the five channels; no control that does nothing
        val channels = dialog.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(com.quadevik.livenews.base.R.id.share_channel_ry)
        // Five channels are listed.
        assertEquals(5, channels.adapter!!.itemCount)
        // Subtracting the channels' texts removes every occurrence of each label. What remains
        // must be the invite-count line alone, formatted with 0.
        val texts = shownTexts(dialog.requireView()) - shownTexts(channels).toSet()
        assertEquals(listOf(activity.getString(com.quadevik.livenews.base.R.string.invite_share_step_4_1, 0)), texts)
        dialog.requireView().requireViewById<android.view.View>(com.quadevik.livenews.base.R.id.layout_cross).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cross must remove the dialog fragment, not just hide it.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun anInviteToAChannelWhoseAppIsMissingSaysSoAndClosesTheDialog() {
        val (_, dialog) = openInvite(region("fr", "France"), "me-invite-share-user")
        val channels = dialog.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(com.quadevik.livenews.base.R.id.share_channel_ry)
        // Measuring and laying out the list makes it create its item views, without which
        // findViewHolderForAdapterPosition answers null.
        channels.measure(1080, 1920)
        channels.layout(0, 0, 1080, 1920)

        // FB, WhatsApp, Messenger, copy link, system: WhatsApp is not installed here
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("WhatsApp is not installed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The missing-app case both shows the toast and removes the dialog.
        assertFalse(dialog.isAdded)
    }

    /** Clicks the row [id] of the tab and answers the screen that it started. */
    private fun open(activity: FragmentActivity, id: Int): String? {
        activity.findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The answer is null when the click started nothing.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun eachRowOfTheMeTabOpensItsScreenAndReportsItsClickSignedOutAndIn() {
        // One region serves both passes, signed out and signed in.
        val region = CountryLangEntity("en", "pt", "Portugal", "Portugal - English", true)
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        // These rows open their screens signed out too.
        val anywhere = mapOf(
            R.id.me_offline to OfflineActivity::class.java.name,
            R.id.me_download to DownloadActivity::class.java.name,
            R.id.me_favorites to FavoritesActivity::class.java.name,
            R.id.me_settings to SettingsActivity::class.java.name,
            R.id.me_feedback to FeedbackActivity::class.java.name,
            R.id.me_about to AboutActivity::class.java.name,
        )
        // These rows need a signed-in user. The balance, wallet and income rows share
        // WalletActivity, and message and notification share MessageActivity.
        val signedIn = mapOf(
            R.id.me_balance to WalletActivity::class.java.name,
            R.id.me_wallet to WalletActivity::class.java.name,
            R.id.me_income to WalletActivity::class.java.name,
            R.id.me_message to MessageActivity::class.java.name,
            R.id.me_notification to MessageActivity::class.java.name,
            R.id.me_withdraw to PayoutActivity::class.java.name,
            R.id.me_task to WelfareActivity::class.java.name,
        )
        for ((id, screen) in anywhere) assertEquals(screen, open(activity, id))
        // Signed out, every signed-in row and the invite row lead to LoginActivity instead.
        for (id in signedIn.keys + R.id.me_invite) assertEquals(LoginActivity::class.java.name, open(activity, id))

        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "me-rows-user", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        // After signing in, all 13 rows open their own screens.
        for ((id, screen) in anywhere + signedIn) assertEquals(screen, open(activity, id))
        // Signed in, invite opens the share dialog instead of starting an activity, so it is
        // polled for under the same 30-second cap.
        activity.findViewById<TextView>(R.id.me_invite)!!.performClick()
        val end = System.currentTimeMillis() + 30_000
        while (activity.supportFragmentManager.fragments.none { it is BottomShareDialog2 } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is BottomShareDialog2 })
        // Events from both passes are collected as a set, so repeated clicks of a row count once.
        // The 14 names are the 6 rows that open anywhere, the 7 signed-in rows and invite_friend.
        val reported = FirebaseAnalytics.getInstance(app).loggedEvents.filter { it.name == "me_page" }.map { it.params.getString("btn") }.toSet()
        assertEquals(
            setOf("offline_read", "download", "favorites", "settings", "feedback", "about", "balance", "wallet", "income", "message", "notification", "my_withdraw", "task", "invite_friend"),
            reported,
        )
    }

    @Test
    fun aDarkModePickedInTheMeTabIsAskedForThenAppliedKeptAndAppliedAtTheNextStartAndTheModeAlreadyOnSaysSo() {
        // a country of its own: the app keeps one HTTP client (and cookie store) per country
        AppPrefs().countryLangConfig = region("nl", "Netherlands")
        AppLocalConfigManager.currentCountryLang = region("nl", "Netherlands")
        // The test starts from night mode off, so "off" is the mode already on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        // Each pick idles, scrolls the entry into view so it can be tapped, opens DarkModeDialog
        // and taps the chosen mode. single() requires exactly one DarkModeDialog.
        fun pick(mode: Int) {
            val entry = activity.findViewById<TextView>(R.id.me_dark_mode)!!
            shadowOf(Looper.getMainLooper()).idle()
            entry.requestRectangleOnScreen(Rect(0, 0, entry.width, entry.height), true)
            tap(entry)
            tap(activity.supportFragmentManager.fragments.filterIsInstance<DarkModeDialog>().single().requireView().findViewById(mode)!!)
        }

        // "off" is the mode on: it says so and asks nothing
        pick(R.id.mode_off)
        // Picking the mode already on only shows a toast and opens no confirmation.
        assertEquals(activity.getString(R.string.dark_mode_show_title), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.none { it is CommonDialog })

        // Picking "on" opens a CommonDialog. The mode stays off until its confirm button is
        // tapped.
        pick(R.id.mode_on)
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        tap(ask.requireView().findViewById<android.view.View>(R.id.confirm_tv)!!)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Confirming also keeps the choice in AdPrefs, where the test expects 3.
        assertEquals(3, AdPrefs().getDarkMode())

        // the next start (a new process follows the system) applies the kept "On"
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (activity.application as com.quadevik.livenews.LiveNewsApplication).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default night mode is process-wide static state, so it is reset for the tests that
        // run after this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }
}
