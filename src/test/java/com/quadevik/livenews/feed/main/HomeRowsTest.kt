/*
 * Robolectric tests that open the Home feed, wait until its rows have loaded, and then check three
 * things: which delegate draws each kind of row, what the rows show, and what their taps start.
 * Most tests host the fragment from the FeedService route in a bare activity; one test goes
 * through LaunchActivity and MainActivity instead. Each test takes the list fragment with
 * listInView(…, -2) and polls waitFor until the adapter's items hold what it needs. It then
 * measures and lays out the RecyclerView by hand so that the rows have views to read and click. A
 * row view is always found through its item's index, because item index and adapter position are
 * the same. Started activities are read back from the application's shadow or the hosting
 * activity's shadow.
 */
package com.quadevik.livenews.feed.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import adapter.AdapterUpdater
import androidx.recyclerview.widget.RecyclerView
import app.feed.delegates.ReadTaskDelegate
import bindings.HomeFeedCategoryListBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.LaunchActivity
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.discover.detail.TagDetailActivity
import com.quadevik.livenews.discover.export.data.WeatherResult
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.delegate.BigImageNewsDelegate
import com.quadevik.livenews.feed.delegate.HeadlineImageNewsDelegate
import com.quadevik.livenews.feed.delegate.NewsLeftSmallImageDelegate
import com.quadevik.livenews.feed.delegate.NewsOnlyTitleDelegate
import com.quadevik.livenews.feed.delegate.NewsThreeImageDelegate
import com.quadevik.livenews.feed.delegate.NewsTwoImageDelegate
import com.quadevik.livenews.feed.delegate.PersonDelegate
import com.quadevik.livenews.feed.delegate.MediaDelegate
import com.quadevik.livenews.feed.delegate.StoryLeftSmallImageDelegate
import com.quadevik.livenews.feed.delegate.TopStoriesDelegate
import com.quadevik.livenews.feed.delegate.TrendingNowDelegate
import com.quadevik.livenews.feed.delegate.WeatherDelegate
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.export.data.FeedStory
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.main.MainActivity
import com.quadevik.livenews.main.MainFragment
import feeditem.AdItem
import feeditem.ForYouTrendingData
import feeditem.TopStoriesItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import com.quadevik.livenews.feed.detail.NewsDetailActivity
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region

/** The Home tab's row kinds and row actions, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HomeRowsTest {
    /**
     * The application whose shadow records the activities that row taps start; nextStartedActivity
     * pops them one at a time.
     */
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("US", "United States"))

    /**
     * Polls done every 25 ms for up to 30 seconds of wall time, and throws AssertionError once the
     * time is up.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper before each check, so results posted back
            // to the UI thread reach the adapter before done() looks.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Hosts the Home fragment in a plain AppCompatActivity. commitNow attaches the fragment
     * synchronously, so the returned fragment is already added when the caller gets it.
     */
    private fun openHome(): FeedMainFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's layouts, inflated after
        // this, resolve it.
        activity.setTheme(R.style.Theme_LiveNews)
        val fragment = ARouter.getInstance().navigation(FeedService::class.java).createHomeFragment() as FeedMainFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Casts the list fragment's binding to its concrete type to reach its RecyclerView.
     */
    private fun recycler(list: HomeFeedCategoryListFragment) = (list.binding as HomeFeedCategoryListBinding).recyclerView

    /**
     * The adapter's items behind the rows; item i is drawn at adapter position i, and every row
     * lookup in these tests relies on that.
     */
    private fun items(list: HomeFeedCategoryListFragment) = (recycler(list).adapter as AdapterUpdater<*>).items

    /** Lays the list out on a tall screen, so that every row has its view; the row views by position. */
    private fun layOut(recycler: RecyclerView, height: Int = 20000): List<View> {
        // Width is fixed at 1080 px. The default height of 20000 gives all loaded rows a view,
        // while callers pass 600 to keep only a screenful, which the scrolling tests need.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, height)
        // Sorting by adapter position makes index i the row at position i, but only when layout
        // starts at position 0.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.sortedBy { recycler.getChildAdapterPosition(it) }
    }

    /**
     * Null when the row has no view with that id, so an assertEquals fails with a message instead
     * of a crash.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theForYouPageShowsEachRowKindItHoldsWithItsOwnRow() {
        // The city is saved before the fragment opens, so it is already stored when the feed is
        // first requested.
        LocationStorage.saveCity(DiscoverCity(1, "New York", "New York", "New York", "NY", "US", "United States", "-74.00,40.71"))
        val list = listInView(openHome(), -2)
        // every block of the server's positions has come: top stories, weather, trending, a story, persons, the reading task
        waitFor {
            // The item classes must include all five block kinds, and at least ten News must be
            // present, before any row is checked.
            val kinds = items(list).map { it::class }.toSet()
            listOf(TopStoriesItem::class, WeatherResult::class, ForYouTrendingData::class, FeedStory::class, NewsTag::class).all { it in kinds } &&
                items(list).filterIsInstance<News>().size >= 10
        }
        val adapter = recycler(list).adapter as AdapterUpdater<*>
        // Maps each position's view type back through the adapter's type registry to the delegate
        // that binds it, giving the delegate class of row i.
        val delegates = items(list).indices.map { adapter.types.getType<Any>(adapter.getItemViewType(it)).delegate::class }
        // a news row by its layout and images; each block by its kind
        items(list).forEachIndexed { i, item ->
            val expected = when (item) {
                is News -> when {
                    // Layout codes 4, 5 and 1 are tested before image count. So a layout-4 news
                    // with three images still expects BigImageNewsDelegate, and only other layouts
                    // fall to the image rules: three or more images gives the three-image row, two
                    // the two-image row, fewer the left-small-image row.
                    item.layout == 4 -> BigImageNewsDelegate::class
                    item.layout == 5 -> HeadlineImageNewsDelegate::class
                    item.layout == 1 -> NewsOnlyTitleDelegate::class
                    item.newsImages!!.size >= 3 -> NewsThreeImageDelegate::class
                    item.newsImages!!.size == 2 -> NewsTwoImageDelegate::class
                    else -> NewsLeftSmallImageDelegate::class
                }
                is TopStoriesItem -> TopStoriesDelegate::class
                is ForYouTrendingData -> TrendingNowDelegate::class
                is WeatherResult -> WeatherDelegate::class
                is NewsTag -> if (item.type == 4) MediaDelegate::class else PersonDelegate::class
                is FeedStory -> StoryLeftSmallImageDelegate::class
                else -> ReadTaskDelegate::class
            }
            // The message names the position whose delegate did not match.
            assertEquals("row $i", expected, delegates[i])
        }
        // Matching alone passes a feed that lacks a kind, so the delegates must also include each
        // of these six.
        assertTrue(delegates.toSet().containsAll(listOf(BigImageNewsDelegate::class, HeadlineImageNewsDelegate::class, NewsThreeImageDelegate::class,
            NewsTwoImageDelegate::class, NewsLeftSmallImageDelegate::class, ReadTaskDelegate::class)))
        // the ad stand-in fills no ad, so no ad row
        assertTrue(items(list).none { it is AdItem })

        // what the rows show
        val rows = layOut(recycler(list))
        val weather = rows[items(list).indexOfFirst { it is WeatherResult }]
        // Optional minus, digits, a space, then the Celsius or Fahrenheit sign, e.g. "-3 ºC" or
        // "72 ℉".
        assertTrue(text(weather, com.quadevik.livenews.feed.R.id.weather_temp_tv)!!.matches(Regex("-?\\d+ (ºC|℉)")))
        // single() also requires the feed to hold exactly one top-stories block.
        val topStories = items(list).filterIsInstance<TopStoriesItem>().single().news!!
        val carousel = rows[items(list).indexOfFirst { it is TopStoriesItem }]
        val stories = carousel.findViewById<RecyclerView>(com.quadevik.livenews.feed.R.id.news_top_stories_recycler)!!
        // The carousel is a RecyclerView of its own, so it needs its own layout pass before its
        // first child exists.
        layOut(stories, 600)
        assertEquals(topStories[0].title, text(stories.getChildAt(0), com.quadevik.livenews.feed.R.id.story_title_tv))
        val story = items(list).filterIsInstance<FeedStory>().first().story
        assertEquals(story.name, text(rows[items(list).indexOfFirst { it is FeedStory }], com.quadevik.livenews.feed.R.id.story_name_tv))
        // a tap on the story reports it and opens it in the reader (ActionLambda's last kind)
        rows[items(list).indexOfFirst { it is FeedStory }].performClick()
        // The reader is recognised by its book-id extra equal to the story's bookId.
        assertEquals(story.bookId, shadowOf(app).nextStartedActivity.getStringExtra("extra_book_id"))
        // Tags of type 4 are drawn by MediaDelegate, so the first tag of any other type is a
        // person row.
        val person = items(list).filterIsInstance<NewsTag>().first { it.type != 4 }
        assertEquals(person.name, text(rows[items(list).indexOf(person)], com.quadevik.livenews.feed.R.id.person_tv))
    }

    @Test
    fun theTopStoriesMoreOpensTheFirstStory() {
        // Clicking the carousel's more view must start NewsDetailActivity for the first top story,
        // with "top_stories" as the from extra.
        val list = listInView(openHome(), -2)
        waitFor { items(list).any { it is TopStoriesItem } }
        val first = items(list).filterIsInstance<TopStoriesItem>().single().news!![0]
        layOut(recycler(list))[items(list).indexOfFirst { it is TopStoriesItem }]
            .findViewById<View>(com.quadevik.livenews.feed.R.id.tv_more)!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, started.component?.className)
        assertEquals(first.newsId, started.getStringExtra("extra_news_id"))
        assertEquals("top_stories", started.getStringExtra("extra_from"))
    }

    @Test
    fun aTagOfARowOpensItsTagPage() {
        val list = listInView(openHome(), -2)
        // Waits for exactly ten News, so the rows are those of the first page.
        waitFor { items(list).filterIsInstance<News>().size == 10 }
        val rows = layOut(recycler(list))
        // the big-image row's first tag
        val index = items(list).indexOfFirst { it is News && it.layout == 4 && !it.newsTag.isNullOrEmpty() }
        val tags = rows[index].findViewById<ViewGroup>(com.quadevik.livenews.feed.R.id.news_tags_ll)!!
        // The first child of the tag container must show the first tag's name.
        assertEquals((items(list)[index] as News).newsTag!![0].name, (tags.getChildAt(0) as TextView).text.toString())
        tags.getChildAt(0).performClick()
        // the tag's page opens with the tag
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TagDetailActivity::class.java.name, started.component?.className)
        // The extra is compared by equals with the tag itself, so the tag must come back intact
        // from the Parcelable round trip.
        assertEquals((items(list)[index] as News).newsTag!![0], started.getParcelableExtra<NewsTag>("extra_tag"))
    }

    @Test
    fun reTappingHomeScrollsTheListUpAndLoadsItsFirstPageAgain() {
        // The launch screen starts the next activity, and MainActivity is then built from that
        // recorded intent.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val next = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(activity.binding.mainContainer.id) as MainFragment
        // The first tab's feed fragment is found under the tag f0 once the main fragment's child
        // manager holds it.
        waitFor { main.childFragmentManager.findFragmentByTag("f0") != null }
        val list = listInView(main.childFragmentManager.findFragmentByTag("f0") as FeedMainFragment, -2)
        waitFor { items(list).filterIsInstance<News>().size >= 10 }
        // The ids of the first ten news, to compare with the reloaded page.
        val firstPage = items(list).filterIsInstance<News>().take(10).map { it.newsId }

        // the next page, further down (asked for at once when the first page ends on the screen)
        layOut(recycler(list), 600)
        // The scroll is far larger than the content; RecyclerView stops at the end of what is
        // loaded, which puts the end of the first page on screen.
        recycler(list).scrollBy(0, 100000)
        // The next page must bring the count to exactly twelve.
        waitFor { items(list).filterIsInstance<News>().size == 12 }
        val layoutManager = recycler(list).layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        assertTrue(layoutManager.findFirstVisibleItemPosition() > 0)

        // Kept by reference. After the reload the list must hold a different object with the same
        // ids, which tells a fresh load apart from the old list merely scrolled back.
        val shown = items(list).first { it is News }
        // Clicks the first tab while it is already the selected one.
        main.binding.tabLayout.getTabAt(0)!!.view.performClick()
        // the first page, loaded anew
        waitFor { items(list).first { it is News } !== shown && items(list).filterIsInstance<News>().take(10).map { it.newsId } == firstPage }
        layOut(recycler(list), 600)
        // After a fresh layout, position 0 is the first visible row, so the list is back at its
        // top.
        assertEquals(0, layoutManager.findFirstVisibleItemPosition())
    }

    @Test
    fun hidingARowLeavesTheRowsInViewWhereTheyAre() {
        val list = listInView(openHome(), -2)
        waitFor { items(list).filterIsInstance<News>().size >= 10 }
        val recycler = recycler(list)
        val layoutManager = recycler.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        layOut(recycler, 600)
        // Scrolling to position 8 in a 600 px window leaves the list away from its top, so a shift
        // would be visible.
        recycler.scrollToPosition(8)
        layOut(recycler, 600)
        val top = layoutManager.findFirstVisibleItemPosition()
        // The item at the top before hiding, kept by reference for an identity check.
        val first = items(list)[top]
        // the user hides a news row in view: it goes, and the list does not move from the rows the user was reading
        val hidden = items(list).drop(top + 1).first { it is News } as News
        // Calls the list fragment's dismissal handler directly with the news item.
        list.onNewsDismissed(hidden)
        waitFor { items(list).none { it is News && it.newsId == hidden.newsId } }
        layOut(recycler, 600)
        // An identity check: the very same item must still be the first visible one.
        assertTrue(items(list)[layoutManager.findFirstVisibleItemPosition()] === first)
    }

    @Test
    fun aMediaRowShowsOnHomeItsFollowIsKeptAndItsTapOpensItsTagPage() {
        val list = listInView(openHome(), -2)
        // Type 4 marks media tags, as in the delegate mapping of the first test.
        waitFor { items(list).any { it is NewsTag && it.type == 4 } }
        val media = items(list).filterIsInstance<NewsTag>().first { it.type == 4 }
        val row = layOut(recycler(list))[items(list).indexOf(media)]
        assertEquals(media.name, text(row, com.quadevik.livenews.feed.R.id.media_tv))
        // follow: the server takes it, then the button shows it
        val follow = row.findViewById<View>(com.quadevik.livenews.feed.R.id.media_follow)!!
        follow.performClick()
        waitFor { follow.isSelected }
        row.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TagDetailActivity::class.java.name, started.component?.className)
        // Only the id is compared for the media tag passed in the extra.
        assertEquals(media.id, started.getParcelableExtra<NewsTag>("extra_tag")!!.id)
    }

    @Test
    fun hidingTheArticleDropsItsRowFromTheListThatOpenedIt() {
        val home = openHome()
        val list = listInView(home, -2)
        waitFor { items(list).filterIsInstance<News>().size >= 10 }
        val news = items(list).filterIsInstance<News>().first()
        layOut(recycler(list))[items(list).indexOf(news)].performClick()
        // The row starts the article for a result from the hosting activity, so the request is
        // read from that activity's shadow, not the application's.
        val opened = shadowOf(home.requireActivity()).nextStartedActivityForResult
        assertEquals(news.newsId, opened.intent.getStringExtra("extra_news_id"))
        // The article is built from the recorded intent, so it opens the same news id.
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, opened.intent).setup().get()
        // A non-empty title means the article has loaded.
        waitFor { article.requireViewById<TextView>(com.quadevik.livenews.feed.R.id.news_title_layout).text.isNotEmpty() }
        // the article's "more" menu: hide
        article.requireViewById<View>(com.quadevik.livenews.feed.R.id.more_rl).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener through its shadow with the menu's second item, the one this
        // test uses for hiding.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        // Choosing hide finishes the article.
        assertTrue(article.isFinishing)
        // Hands the article's result code and data back to the home activity by hand; the home
        // list can only drop the row once this result arrives.
        shadowOf(home.requireActivity()).receiveResult(opened.intent, shadowOf(article).resultCode, shadowOf(article).resultIntent)
        waitFor { items(list).none { it is News && it.newsId == news.newsId } }
    }
}
