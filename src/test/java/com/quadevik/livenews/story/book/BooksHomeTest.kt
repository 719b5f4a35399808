package com.quadevik.livenews.story.book

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.network.ApiHosts
import app.prefs.AppPrefs
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.story.export.StoryService
import com.quadevik.livenews.story.export.data.BookStory
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The books home that the story service hands out lists the server's hot books. */
@RunWith(RobolectricTestRunner::class)
class BooksHomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        Mavericks.initialize(app)
        ARouter.init(app)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        AppLocalConfigManager.currentCountryLang = CountryLangEntity("en", "us", "United States", "United States - English", true)
        AppPrefs().countryLangConfig = AppLocalConfigManager.currentCountryLang
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun openHome(): List<BookStory> {
        val home = ARouter.getInstance().navigation(StoryService::class.java).getHomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val end = System.currentTimeMillis() + 15_000
        while (home.adapter.items.none { it is BookStory }) {
            check(System.currentTimeMillis() < end) { "no books shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return home.adapter.items.filterIsInstance<BookStory>()
    }

    @Test
    fun theBooksHomeShowsTheMostReadBooksFirst() {
        val books = openHome()
        assertEquals("The Lighthouse Keeper's Daughter", books.first().name)
        assertEquals(books.sortedByDescending { it.viewCount }.map { it.bookId }, books.map { it.bookId })
    }

    @Test
    fun aSecondVisitWhileTheCachedPageIsFreshNeedsNoServer() {
        val first = openHome()
        server.stop()
        assertEquals(first.map { it.bookId }, openHome().map { it.bookId })
    }
}
