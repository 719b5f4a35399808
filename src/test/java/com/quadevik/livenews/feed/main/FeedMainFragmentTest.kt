package com.quadevik.livenews.feed.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import adapter.AdapterUpdater
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiHosts
import app.prefs.AppPrefs
import bindings.HomeFeedCategoryListBinding
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.config.NewsCategoryCacheConfig
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.channel.NewsChannelDialog
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.export.data.News
import feedui.FragmentFeedMainBinding
import org.junit.Assert.assertEquals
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

/** The list of channel [cateId] (-2 For you, -1 Following) once it is the one in view: while the pager settles, another channel's list may be resumed first. */
fun listInView(home: FeedMainFragment, cateId: Int): HomeFeedCategoryListFragment {
    val shown = { home.childFragmentManager.fragments.filterIsInstance<HomeFeedCategoryListFragment>().firstOrNull { it.isResumed && it.category.cateId == cateId } }
    com.quadevik.livenews.waitFor("the list of channel $cateId in view") { shown() != null }
    return shown()!!
}

/** The Home tab as the main screen gets it: from the feed service, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FeedMainFragmentTest {
    @get:Rule val start = TestApp(region("US", "United States"))
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): Pair<AppCompatActivity, FeedMainFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_LiveNews)
        val fragment = ARouter.getInstance().navigation(FeedService::class.java).createHomeFragment() as FeedMainFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Runs the main looper until [done] holds (the loads run on other threads), for up to 30 s; unlike the shared
     *  waitFor it idles before it checks, so that a reload is not met by the list as it stood. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun tabTitles(fragment: FeedMainFragment): List<String> {
        val tabs = (fragment.binding as FragmentFeedMainBinding).tabBar.tabLayout
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The titles of the list's news rows, laid out in a 1080x600 screen: the shown rows, then all rows. */
    private fun titles(list: HomeFeedCategoryListFragment): Pair<List<String>, List<String>> {
        val recycler = (list.binding as HomeFeedCategoryListBinding).recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 600)
        val shown = (0 until recycler.childCount).mapNotNull {
            recycler.getChildAt(it).findViewById<TextView>(com.quadevik.livenews.feed.R.id.news_title_tv)?.text?.toString()
        }
        return shown to (recycler.adapter as AdapterUpdater<*>).items.filterIsInstance<News>().map { it.title }
    }

    @Test
    fun theHomeTabShowsTheChannelsAndTheForYouNewsAndTheNextPageFollowsTheFirst() {
        val key = NewsListCacheConfig(-2, 1, true).cacheKey()
        val start = System.currentTimeMillis()
        val (_, fragment) = open()

        waitFor { tabTitles(fragment).size > 5 }
        // the fixed tabs (Story where the region has books), then the server's channels marked "choose"
        assertEquals(listOf("Following", "For you", "Story", "Local", "Headlines", "World", "Business", "Technology", "Sports"), tabTitles(fragment))
        val list = listInView(fragment, -2)
        // the first page (a first page that does not fill the screen may bring the next one at once)
        waitFor { titles(list).second.size >= 10 }
        // seen from the top (a kept copy shown first may have put another row there)
        (list.binding as HomeFeedCategoryListBinding).recyclerView.scrollToPosition(0)
        val (shown, firstPage) = titles(list).let { (shown, all) -> shown to all.take(10) }
        assertTrue(shown.isNotEmpty())
        assertEquals(firstPage.take(shown.size), shown)

        // scrolling to the end brings the second page, after the first
        val recycler = (list.binding as HomeFeedCategoryListBinding).recyclerView
        recycler.scrollBy(0, 100000)
        waitFor { titles(list).second.size == 12 }
        assertEquals(firstPage, titles(list).second.take(10))

        // pulling the list down loads its first page again. Each answer's copy is kept after it shows (Room
        // writes): the test ends once both are written, as a copy written later would be the next test's list.
        waitFor { CacheManager.cachedAt(key) >= start }
        val refreshed = System.currentTimeMillis()
        (list.binding as HomeFeedCategoryListBinding).contentView.autoRefresh()
        waitFor { CacheManager.cachedAt(key) >= refreshed && titles(list).second.take(10) == firstPage }
    }

    private fun rowTexts(recycler: RecyclerView): List<TextView> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(com.quadevik.livenews.feed.R.id.channel_name_tv)!! }
    }

    @Test
    fun theSearchTitleOpensTheSearchPage() {
        val (_, fragment) = open()
        shadowOf(app).clearNextStartedActivities()

        (fragment.binding as FragmentFeedMainBinding).searchEntry.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(com.quadevik.livenews.feed.search.SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun channelsChangedInThePickerChangeTheTabsAndAreKeptForTheNextStart() {
        val (activity, fragment) = open()
        waitFor { tabTitles(fragment).size == 9 }

        (fragment.binding as FragmentFeedMainBinding).tabBar.channelBtn.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is NewsChannelDialog } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NewsChannelDialog>().single()
        waitFor { rowTexts(dialog.getBinding().selectRecyclerView).size == 2 }
        assertEquals(listOf("+ Entertainment", "+ Health"), rowTexts(dialog.getBinding().selectRecyclerView).map { it.text.toString() })

        // add Entertainment, take World away
        rowTexts(dialog.getBinding().selectRecyclerView)[0].performClick()
        waitFor { rowTexts(dialog.getBinding().defaultRecyclerView).any { it.text.toString() == "Entertainment" } }
        rowTexts(dialog.getBinding().defaultRecyclerView).first { it.text.toString() == "World" }.performClick()
        waitFor { rowTexts(dialog.getBinding().selectRecyclerView).any { it.text.toString() == "+ World" } }
        dialog.getBinding().closeLl.performClick()

        val kept = listOf("Following", "For you", "Story", "Local", "Headlines", "Business", "Technology", "Sports", "Entertainment")
        waitFor { tabTitles(fragment) == kept }

        // the next start shows the same tabs
        activity.finish()
        val (_, again) = open()
        waitFor { tabTitles(again).size == 9 }
        assertEquals(kept, tabTitles(again))
    }

    @Test
    fun withNoCachedChannelsThePickerShowsTheFetchedChannelsAndHidesItsSpinner() {
        // the home tab's own fetch has kept the channels, then the copy is gone
        val key = NewsCategoryCacheConfig("US", "en").cacheKey()
        val start = System.currentTimeMillis()
        CacheManager.store(CacheZone.NEWS.zone).remove(key)
        val (_, fragment) = open()
        waitFor { tabTitles(fragment).size == 9 && CacheManager.cachedAt(key) >= start }
        CacheManager.store(CacheZone.NEWS.zone).remove(key)

        (fragment.binding as FragmentFeedMainBinding).tabBar.channelBtn.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is NewsChannelDialog } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NewsChannelDialog>().single()
        waitFor { rowTexts(dialog.getBinding().selectRecyclerView).size == 2 }
        assertEquals(View.GONE, dialog.getBinding().progress.visibility)
    }

    @Test
    fun aFailedLoadShowsTheErrorStateAndRetryLoadsTheList() {
        // no copy of the For you list is kept, and the server cannot be reached
        CacheManager.store(CacheZone.NEWS.zone).remove(NewsListCacheConfig(-2, 1, true).cacheKey())
        ApiHosts.baseUrl = "http://127.0.0.1:9/"
        val (_, fragment) = open()
        val list = listInView(fragment, -2)
        val binding = list.binding as HomeFeedCategoryListBinding
        waitFor { binding.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.loadingView.visibility)

        ApiHosts.baseUrl = start.server.baseUrl()
        binding.retryBtn.performClick()
        waitFor { titles(list).second.size >= 10 }
        assertEquals(View.GONE, binding.errorView.visibility)
    }

    @Test
    fun aHiddenNewsLeavesTheListAndTheServerKeepsItOutOfTheNextRefresh() {
        val (_, fragment) = open()
        val list = listInView(fragment, -2)
        // the server's answer is in, after the kept copy
        waitFor { titles(list).second.size >= 10 && withState(list.viewModel) { it.isFinish } }
        val recycler = (list.binding as HomeFeedCategoryListBinding).recyclerView
        titles(list)
        // the first row with a hide button
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { it.findViewById<View>(com.quadevik.livenews.feed.R.id.news_hide_iv) != null }
        val hidden = row.findViewById<TextView>(com.quadevik.livenews.feed.R.id.news_title_tv)!!.text.toString()
        row.findViewById<View>(com.quadevik.livenews.feed.R.id.news_hide_iv)!!.performClick()

        // the report reached the server: the news does not come back on a refresh (the report goes out in the
        // background, so a refresh that overtakes it is followed by another)
        list.viewModel.loadFeed(list.category, true)
        waitFor {
            val loaded = withState(list.viewModel) { it.isFinish }
            (loaded && titles(list).second.size >= 10 && hidden !in titles(list).second)
                .also { if (loaded && !it) list.viewModel.loadFeed(list.category, true) }
        }
    }

    @Test
    fun aListLoadedOnceIsShownFromTheCacheWhenTheServerCannotBeReached() {
        val start = System.currentTimeMillis()
        val (activity, fragment) = open()
        // the list is shown, then kept (Room writes)
        waitFor { titles(listInView(fragment, -2)).second.size >= 10 && CacheManager.cachedAt(NewsListCacheConfig(-2, 1, true).cacheKey()) >= start }
        val kept = titles(listInView(fragment, -2)).second
        activity.finish()

        ApiHosts.baseUrl = "http://127.0.0.1:9/"
        val (_, again) = open()
        val list = listInView(again, -2)
        val binding = list.binding as HomeFeedCategoryListBinding
        waitFor { titles(list).second == kept }
        // the failed request leaves the kept list in place, without the error state
        waitFor { withState(list.viewModel) { it.isError } }
        assertEquals(View.GONE, binding.errorView.visibility)
        assertEquals(kept, titles(list).second)
    }

    @Test
    fun aNewRegionBringsItsChannelsAndItsNews() {
        val (_, fragment) = open()
        waitFor { tabTitles(fragment).size == 9 }
        waitFor { titles(listInView(fragment, -2)).second.size >= 10 }

        val india = CountryLangEntity("hi", "IN", "India", "India - Hindi", true)
        AppPrefs().countryLangConfig = india
        AppLocalConfigManager.currentCountryLang = india
        fragment.onCountryLangChanged()

        // the For you list of the new region: its three news
        waitFor { listInView(fragment, -2).view != null && titles(listInView(fragment, -2)).second.size == 3 }
    }
}
