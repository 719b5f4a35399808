package com.quadevik.livenews.story.reader.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.db.LanguageDatabase
import app.page.SimilarBooksItem
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.FacebookSdk
import com.fenmero.ads.admob.RewardAdManager
import com.google.android.gms.ads.FullScreenAd
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.quadevik.livenews.R
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.story.book.HomeFragment
import com.quadevik.livenews.story.book.OneBookActivity
import com.quadevik.livenews.story.book.delegate.ExploreBookView
import feedui.FragmentFeedMainBinding
import item.Content
import item.ReaderExtraItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.region

/** The books as a reader reaches them: the Home tab's Story page, the reader, its VIP chapters. */
@RunWith(RobolectricTestRunner::class)
class BookReaderTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("US", "United States"))

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        }
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId("1")
            FacebookSdk.setClientToken("token")
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        }
    }

    @After
    fun tearDown() {
        FullScreenAd.fillForTests = false
    }

    private fun open(intent: Intent): ActivityController<OneBookActivity> =
        Robolectric.buildActivity(OneBookActivity::class.java, intent).setup()

    private fun reader(controller: ActivityController<OneBookActivity>) =
        controller.get().supportFragmentManager.findFragmentByTag("BookReaderFragment") as BookReaderFragment

    /** Runs the main looper until [done] holds (the loads run on background threads). */

    /** The rows that [list] lays out in a 1080x1920 screen. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun BookReaderFragment.shownText() = adapter.items.filterIsInstance<Content>().joinToString("\n") { it.page.text }

    private fun BookReaderFragment.current() = withState(viewModel) { it.currentChapter }

    /** Opens the contents panel and taps the chapter row at [index]. */
    private fun BookReaderFragment.tapContentsRow(index: Int) {
        binding.layoutReadBottom.readTvCategory.performClick()
        val list = binding.layoutReadBottom.chapterView.findViewById<RecyclerView>(com.quadevik.livenews.story.R.id.chapter_list)
        rows(list!!)[index].performClick()
    }

    @Test
    fun aBookOfTheStoryTabOpensAtItsFirstChapterMovesOnAndResumesThereOnReopen() {
        // the Home tab's Story page lists the hot books
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.Theme_LiveNews)
        val home = ARouter.getInstance().navigation(FeedService::class.java).createHomeFragment() as FeedMainFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val tabs = (home.binding as FragmentFeedMainBinding).tabBar.tabLayout
        waitFor("the Story tab", 20_000) { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Story" } }
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Story" })!!.select()
        waitFor("the books home", 20_000) { home.childFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        val books = home.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = books.binding.commonRecyclerView.recyclerView
        waitFor("the hot books", 20_000) { rows(list).any { it is ExploreBookView } }
        val book = rows(list).filterIsInstance<ExploreBookView>().first()
        assertEquals("b1", book.bookStory?.bookId)

        // a book opens the reader at its first chapter
        book.performClick()
        val first = open(shadowOf(host).nextStartedActivity)
        val fragment = reader(first)
        waitFor("chapter 1", 20_000) { fragment.shownText().contains("The wind came in at dusk.") }
        assertEquals("b1-1", fragment.current()?.chapterId)

        // the chapter's load closed the menu (CategoryAction kind 2): the state store takes the next steps
        fragment.binding.layoutReadBottom.readTvNextChapter.performClick()
        waitFor("chapter 2", 20_000) { fragment.current()?.chapterId == "b1-2" && fragment.shownText().contains("The man from the boat slept") }
        // a contents row answers at once
        fragment.tapContentsRow(2)
        waitFor("chapter 3", 20_000) { fragment.current()?.chapterId == "b1-3" && fragment.shownText().contains("In her father's desk") }

        first.pause().stop().destroy()
        waitFor("the saved progress", 20_000) {
            runBlocking(Dispatchers.IO) { LanguageDatabase.publicDb.bookStoryHistoryDao().getBookById("b1") }?.latestReadChapter?.chapterId == "b1-3"
        }
        val again = reader(open(Intent(app, OneBookActivity::class.java).putExtra("extra_book_id", "b1")))
        waitFor("the resumed chapter", 20_000) { again.current() != null }
        assertEquals("b1-3", again.current()?.chapterId)
    }

    @Test
    fun aVipChapterStaysLockedWithoutAnAdAndOpensAfterTheRewardUpToTheRelatedBooks() {
        val fragment = reader(open(Intent(app, OneBookActivity::class.java).putExtra("extra_book_id", "b1")))
        waitFor("chapter 1", 20_000) { fragment.current() != null }
        // the last chapter's row stops at the first locked chapter, shown as far as its preview
        fragment.tapContentsRow(3)
        waitFor("the locked chapter", 20_000) { fragment.current()?.chapterId == "b1-4" && fragment.shownText().contains("The ferry left at six.") }
        assertEquals(1, fragment.adapter.items.filterIsInstance<Content>().count { it.page.chapterId == "b1-4" && !it.page.isHeader })
        assertFalse(fragment.shownText().contains("slept better than she had in years"))
        val pages = fragment.binding.pageReader
        fun unlockButton() = rows(pages).firstNotNullOf { it.findViewById<Button>(com.quadevik.livenews.story.R.id.unlock)?.takeIf { b -> b.visibility == View.VISIBLE } }

        // the lock notice offers the rewarded ad; none fills: the chapter stays locked
        unlockButton().performClick()
        // its three rounds over the ad units wait 200, 400 and 600 ms of the main looper's clock
        waitFor("the ad's answer", 20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); !RewardAdManager.getInstance().isShowing }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.adapter.items.any { it is ReaderExtraItem && it.locked })
        assertFalse(fragment.shownText().contains("slept better than she had in years"))

        // the test lets the ad fill: after the reward the server unlocks the book and the chapter shows whole
        FullScreenAd.fillForTests = true
        unlockButton().performClick()
        waitFor("the unlocked chapter", 20_000) { fragment.shownText().contains("slept better than she had in years") }
        assertFalse(fragment.adapter.items.any { it is ReaderExtraItem && it.locked })
        // the book's end is followed by the related books from the server
        waitFor("the related books", 20_000) { fragment.adapter.items.any { it is SimilarBooksItem } }
        val related = fragment.adapter.items.filterIsInstance<SimilarBooksItem>().single().books
        assertTrue(related.isNotEmpty() && related.none { it.bookId == "b1" })
    }
}
