package com.quadevik.livenews.base.local

import app.db.LanguageDatabase
import app.prefs.AppPrefs
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.NetScanJob
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.main.FeedMainFragment
import feedui.FragmentFeedMainBinding
import org.robolectric.Robolectric
import com.quadevik.livenews.base.local.location.CountryLanguagesState
import com.quadevik.livenews.base.local.location.CountryLanguagesViewModel
import com.quadevik.livenews.base.local.location.getLocationFromServerBody
import com.quadevik.livenews.base.local.location.getRemoteLocalConfigBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Rule
import com.quadevik.livenews.TestApp

/** J3 on a first run: the picker loads the server's countries, and the user's choice is kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class ChooseRegionTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp()

    @Test
    fun theFirstRunLoadsTheServersCountriesAndTheChoiceIsKeptForTheNextStart() {
        val viewModel = CountryLanguagesViewModel(CountryLanguagesState())

        // the loaders run off the main thread, as the view model launches them
        val state = runBlocking(Dispatchers.IO) {
            viewModel.getRemoteLocalConfigBody()
            viewModel.getLocationFromServerBody()
            viewModel.awaitState()
        }

        // the configs of v1/app/localconfig, cached for the picker and in the database
        assertEquals(listOf("US", "GB", "IN", "IN", "BR"), state.countryCountryLangConfigs.map { it.country })
        assertEquals(5, runBlocking(Dispatchers.IO) { LanguageDatabase.countryLangDao().getAll().size })
        // the first run takes the server's current entry as the default
        assertTrue(AppPrefs().initDefaultCountryLang)
        assertEquals("US", AppLocalConfigManager.currentCountryLang.country)
        // where v1/app/ipinfo places the caller (the seed's home: US, en)
        assertEquals("en", state.location!!.lang)
        assertEquals("us", state.location!!.countryName)

        val brazil = state.countryCountryLangConfigs.first { it.country == "BR" }
        AppLocalConfigManager.saveCurrentCountryLang(brazil, false)

        val kept = AppPrefs().countryLangConfig
        assertEquals("BR", kept.country)
        assertEquals("pt", kept.lang)
    }

    /** A first start: the start's region job takes the device's region (en-US here), so Home offers the Story tab. */
    @Test
    fun theFirstStartTakesTheDevicesRegionAndHomeOffersTheStoryTab() {
        // as in a new process: nothing taken yet (an earlier test's statics may hold a region)
        AppPrefs.migrated = false
        AppLocalConfigManager.currentCountryLang = AppPrefs().countryLangConfig
        NetScanJob(app).run()

        assertEquals("US", AppLocalConfigManager.currentCountryLang.country)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_LiveNews)
        val home = ARouter.getInstance().navigation(FeedService::class.java).createHomeFragment() as FeedMainFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val tabs = (home.binding as FragmentFeedMainBinding).tabBar.tabLayout
        assertTrue((0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == app.getString(R.string.news_story) })
    }
}

