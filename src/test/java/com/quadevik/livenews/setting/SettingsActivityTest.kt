/*
 * Checks the settings screens under Robolectric, with the rule's test server behind the network
 * calls. The switch and push-hour choices must persist in their preference stores across a new
 * activity. Feedback must be sent only when its text is not empty, and the about page must show
 * the installed version. Logout must hide its button and end the session for a user signed in
 * through the login API.
 */
package com.quadevik.livenews.setting

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.widget.SwitchCompat
import android.widget.EditText
import app.prefs.AppPrefs
import app.push.PushSettings
import app.push2.PushSettings as PushHours
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.setting.about.AboutActivity
import com.quadevik.livenews.setting.feedback.FeedbackActivity
import android.widget.TextView
import api.LoginRepository
import app.network.Result2
import app.user.session.UserSession
import com.quadevik.livenews.login.export.LoginService
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import profile.ThirdLoginRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Application whose shadow records the activity that the about row starts.
     */
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("ie", "Ireland"))
    /**
     * Login API client for the logout test's sign-in.
     */
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    /**
     * Runs every task posted to the main looper so far, including the ones posted by clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPushSwitchTurnedOffStaysOffAfterARestartAndTheHoursArePicked() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // The news-bar switch starts on; one click turns it off.
        first.get().findViewById<SwitchCompat>(R.id.switch_news_bar)!!.performClick()
        // The first activity is fully destroyed, so the second can learn the choice only from
        // stored settings.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(again.findViewById<SwitchCompat>(R.id.switch_news_bar)!!.isChecked)
        assertTrue(again.findViewById<SwitchCompat>(R.id.switch_subscribe_push)!!.isChecked)
        // The stored flag agrees with the switch.
        assertFalse(PushSettings().switchNewsBar)

        // The row opens a time picker for the start, then one for the end; each is set and
        // confirmed in turn.
        again.findViewById<android.view.View>(R.id.push_time)!!.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(22, 0) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // updateTime(7, 30) is stored as "07:30:00": hours and minutes with two digits each, and
        // seconds at zero.
        assertEquals("07:30:00", PushHours().pushStartTime)
        assertEquals("22:00:00", PushHours().pushEndTime)
    }

    @Test
    fun feedbackIsSentToTheServerAndAnEmptyOneIsNot() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // With the content empty, the submit click must not finish the page.
        activity.findViewById<android.view.View>(R.id.feedback_submit)!!.performClick()
        idle()
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.feedback_content)!!.setText("The font could be larger")
        activity.findViewById<android.view.View>(R.id.feedback_submit)!!.performClick()
        // Polls for up to 30 seconds, running the main looper every 20 ms, because the server's
        // answer arrives on another thread and its callback must run on the main looper.
        val end = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutFromSettingsShowsTheInstalledVersion() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setting_about)!!.performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The version text built from the installed version name and code.
        assertEquals("Version 3.7.6 (376)", about.findViewById<TextView>(R.id.about_version)!!.text.toString())
    }

    @Test
    fun logoutInSettingsEndsTheSession() {
        // a country of its own: the app keeps one HTTP client (and cookie store) per country
        val region = CountryLangEntity("en", "lu", "Luxembourg", "Luxembourg - English", true)
        // Both the stored preference and the manager's in-memory value are set, so code that reads
        // either sees the same country.
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "settings-user", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val logout = settings.findViewById<android.view.View>(R.id.logout_button)!!
        // The logout button is shown only while a user is signed in.
        assertEquals(android.view.View.VISIBLE, logout.visibility)
        logout.performClick()
        idle()
        assertEquals(android.view.View.GONE, logout.visibility)
        assertFalse(ARouter.getInstance().navigation(LoginService::class.java).isLoggedIn(app))
    }
}
