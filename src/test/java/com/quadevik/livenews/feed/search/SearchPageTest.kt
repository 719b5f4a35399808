package com.quadevik.livenews.feed.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.db.LanguageDatabase
import app.network.ApiHosts
import app.prefs.AppPrefs
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.feed.databinding.FragmentSearchBinding
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SearchPageTest {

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
        val region = CountryLangEntity("en", "gb", "United Kingdom", "United Kingdom - English", true)
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The kept search words, read off the main thread as the app reads them. */
    private fun history(): List<String> {
        var words = emptyList<String>()
        thread { words = LanguageDatabase.historyDao().getAll().map { it.content } }.join()
        return words
    }

    private fun open(): FragmentSearchBinding {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as SearchFragment
        return fragment.binding
    }

    @Test
    fun thePageShowsHotWordsAndTrendingNewsAndASearchIsKeptInTheHistory() {
        val page = open()
        waitFor("the hot words and trending news") { page.hotWordsLayout.childCount > 0 && page.trendingLayout.childCount > 0 }
        assertTrue(page.searchEdit.hint.isNotEmpty())

        page.searchEdit.setText("  storm ")
        page.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the history") { "storm" in history() }

        val again = open()
        waitFor("the kept history") {
            (0 until again.historyLayout.childCount).any { (again.historyLayout.getChildAt(it) as TextView).text == "storm" }
        }
    }
}
