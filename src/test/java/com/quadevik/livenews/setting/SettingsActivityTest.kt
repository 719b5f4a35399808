package com.quadevik.livenews.setting

import android.os.Looper
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import android.widget.EditText
import app.network.ApiHosts
import app.prefs.AppPrefs
import app.push.PushSettings
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.setting.feedback.FeedbackActivity
import com.quadevik.livenews.user.me.DarkModeDialog
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AdPrefs

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        Mavericks.initialize(debugMode = false)
        ARouter.init(app)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        val region = CountryLangEntity("en", "ie", "Ireland", "Ireland - English", true)
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPushSwitchTurnedOffStaysOffAfterARestart() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        first.get().findViewById<SwitchCompat>(R.id.switch_news_bar)!!.performClick()
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(again.findViewById<SwitchCompat>(R.id.switch_news_bar)!!.isChecked)
        assertTrue(again.findViewById<SwitchCompat>(R.id.switch_subscribe_push)!!.isChecked)
        assertFalse(PushSettings().switchNewsBar)
    }

    @Test
    fun darkModeChosenInItsDialogApplies() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.setting_dark_mode)!!.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DarkModeDialog>().single()
        dialog.requireView().findViewById<RadioButton>(R.id.mode_on)!!.performClick()
        idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(3, AdPrefs().getDarkMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun feedbackIsSentToTheServerAndAnEmptyOneIsNot() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.feedback_submit)!!.performClick()
        idle()
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.feedback_content)!!.setText("The font could be larger")
        activity.findViewById<android.view.View>(R.id.feedback_submit)!!.performClick()
        val end = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }
}
