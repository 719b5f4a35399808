package app.search

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.network.ApiHosts
import app.prefs.AppPrefs
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.search.list.articles.ArticlesFragment
import com.quadevik.livenews.feed.search.list.articles.ArticlesRefreshListener
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {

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
        val region = CountryLangEntity("en", "us", "United States", "United States - English", true)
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

    @Test
    fun aSearchFromTheResultsPageListsTheMatchingArticlesAndLoadMoreAppendsTheNextPage() {
        val intent = Intent(app, SearchListActivity::class.java)
            .putExtra(SearchFragment2.KEY_SEARCH, "winter").putExtra(SearchFragment2.KEY_FROM, "test")
        val activity = Robolectric.buildActivity(SearchListActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as SearchFragment2
        waitFor("the articles tab") { page.childFragmentManager.fragments.any { it is ArticlesFragment && it.isResumed } }
        val articles = page.childFragmentManager.fragments.first { it is ArticlesFragment } as ArticlesFragment
        val titles = { articles.binding.list.adapter!!.let { a -> (a as adapter.AdapterUpdater<*>).items.map { (it as News).title } } }
        waitFor("the first search") { articles.binding.list.adapter!!.itemCount == 3 }
        assertEquals(
            setOf("Speed skaters set two world records in one night", "Indie film wins top prize at winter festival", "Houston opens cooling centres early"),
            titles().toSet()
        )

        // An empty box searches nothing.
        page.binding.edit.setText("")
        assertFalse(EditorActionListener(page).onEditorAction(page.binding.edit, EditorInfo.IME_ACTION_SEARCH, null))

        // 11 of the seed's US articles have a word starting with "m": a page of 10, then 1 more.
        page.binding.edit.setText("m")
        page.binding.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the new search") { articles.binding.list.adapter!!.itemCount == 10 }
        val first = titles()
        // What the refresh layout calls on a pull up.
        ArticlesRefreshListener(articles).onLoadMore(articles.binding.refreshLayout)
        waitFor("the next page") { articles.binding.list.adapter!!.itemCount == 11 }
        assertEquals(first, titles().take(10))
    }
}
