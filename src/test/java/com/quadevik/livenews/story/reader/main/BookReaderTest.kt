package com.quadevik.livenews.story.reader.main

import android.content.Intent
import android.os.Looper
import app.db.LanguageDatabase
import app.network.ApiHosts
import app.page.SimilarBooksItem
import app.prefs.AppPrefs
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.FacebookSdk
import com.fenmero.framework.frame.utils.AppUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.story.book.OneBookActivity
import com.tencent.mmkv.MMKV
import item.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import item.ReaderExtraItem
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

/** The reader opened on "/reader/open" reads its book from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class BookReaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        Mavericks.initialize(app)
        ARouter.init(app)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        }
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId("1")
            FacebookSdk.setClientToken("token")
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        }
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        AppPrefs().countryLangConfig = CountryLangEntity("en", "us", "United States", "United States - English", true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(bookId: String): ActivityController<OneBookActivity> {
        val intent = Intent(app, OneBookActivity::class.java).putExtra("extra_book_id", bookId)
        return Robolectric.buildActivity(OneBookActivity::class.java, intent).setup()
    }

    private fun reader(controller: ActivityController<OneBookActivity>) =
        controller.get().supportFragmentManager.findFragmentByTag("BookReaderFragment") as BookReaderFragment

    /** Runs the main looper until [done] holds (the model's loads run on background threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun BookReaderFragment.shownText() = adapter.items.filterIsInstance<Content>().joinToString("\n") { it.page.text }

    private fun BookReaderFragment.current() = withState(viewModel) { it.currentChapter }

    @Test
    fun opensChapterOneGoesToTheNextAndResumesThereOnReopen() {
        val first = open("b1")
        val fragment = reader(first)
        waitFor("chapter 1") { fragment.shownText().contains("The wind came in at dusk.") }
        assertEquals("b1-1", fragment.current()?.chapterId)

        fragment.binding.layoutReadBottom.readTvNextChapter.performClick()
        waitFor("chapter 2") { fragment.current()?.chapterId == "b1-2" && fragment.shownText().contains("The man from the boat slept") }

        first.pause().stop().destroy()
        waitFor("the saved progress") {
            runBlocking(Dispatchers.IO) { LanguageDatabase.publicDb.bookStoryHistoryDao().getBookById("b1") }?.latestReadChapter?.chapterId == "b1-2"
        }

        val again = reader(open("b1"))
        waitFor("the resumed chapter") { again.current() != null }
        assertEquals("b1-2", again.current()?.chapterId)
    }

    @Test
    fun aVipChapterStaysLockedWithoutAnAdAndOpensAfterTheRewardUpToTheRelatedBooks() {
        val controller = open("b1")
        val fragment = reader(controller)
        waitFor("chapter 1") { fragment.current() != null }
        val chapters = withState(fragment.viewModel) { it.chapters!! }
        // a jump past the free chapters stops at the first locked one
        withState(fragment.viewModel, ChapterJump(fragment, chapters.last()))
        waitFor("the locked chapter") { fragment.current()?.chapterId == "b1-4" && fragment.shownText().contains("The ferry left at six.") }
        val lockedPages = fragment.adapter.items.filterIsInstance<Content>().filter { it.page.chapterId == "b1-4" && !it.page.isHeader }
        assertEquals(1, lockedPages.size)
        assertTrue(fragment.adapter.items.any { it is ReaderExtraItem && it.locked })
        assertFalse(fragment.shownText().contains("slept better than she had in years"))

        // no ad filled: the reward callback reports -1 and nothing opens
        BookReaderRewardCallback(fragment, 1).invoke(-1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.adapter.items.any { it is ReaderExtraItem && it.locked })

        // the test makes the ad reward: the chapter opens whole
        BookReaderRewardCallback(fragment, 1).invoke(1)
        waitFor("the unlocked chapter") { fragment.shownText().contains("slept better than she had in years") }
        assertFalse(fragment.adapter.items.any { it is ReaderExtraItem && it.locked })
        // the book's end is followed by the related books from the server
        val related = fragment.adapter.items.filterIsInstance<SimilarBooksItem>().single().books
        assertTrue(related.isNotEmpty() && related.none { it.bookId == "b1" })
    }
}
