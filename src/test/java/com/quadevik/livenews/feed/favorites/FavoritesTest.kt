/*
 * Saves articles with the article screen's collect button and checks the favourites screen against
 * the Room tables behind it. The article is opened by the "/news/detail" route, and the intent
 * Robolectric records is built into a NewsDetailActivity; favourites screens are built directly.
 * Database reads go through db, which blocks on the IO dispatcher, and waitFor polls until saves
 * and removals, which finish off the main thread, are visible.
 */
package com.quadevik.livenews.feed.favorites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.LanguageDatabase
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.region

/** The favourites screen: what the article screen saves, opened and removed from the list. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("US", "United States"), clearClients = true)

    /** The database refuses the main thread. */
    private fun <T> db(read: () -> T): T = runBlocking(Dispatchers.IO) { read() }

    /**
     * Reads only the attached rows, and each one must have news_title_tv or requireViewById
     * throws.
     */
    private fun RecyclerView.titles() = (0 until childCount).map {
        getChildAt(it).requireViewById<TextView>(R.id.news_title_tv).text.toString()
    }

    @Test
    fun aSavedArticleShowsOpensAndIsRemoved() {
        // the article screen saves the article to the favourites
        ARouter.getInstance().build("/news/detail").withString("extra_news_id", "n103").navigation()
        // Builds the article screen from the intent the route recorded.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val title = detail.requireViewById<TextView>(R.id.news_title_layout)
        waitFor("the article") { title.text.isNotEmpty() }
        detail.requireViewById<View>(R.id.collect_entry).performClick()
        // Polls the favourites table, because the click returns before the row is written.
        waitFor("the save") { db { LanguageDatabase.newsCollectDao().getAllNews() }.isNotEmpty() }

        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val list = favorites.requireViewById<RecyclerView>(R.id.list)
        // The list shows exactly the one saved title.
        waitFor("the list") { list.titles() == listOf(title.text.toString()) }

        // a row opens the article screen for its news
        list.getChildAt(0).performClick()
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        // The row passes the saved news id on as the same extra the route used.
        assertEquals("n103", opened.getStringExtra("extra_news_id"))

        // its close button takes it out of the favourites, and a new opening finds none
        list.getChildAt(0).requireViewById<View>(R.id.news_hide_iv).performClick()
        // The hide button removes the row from the shown list.
        waitFor("the removal") { list.childCount == 0 }
        val again = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        // A freshly built screen shows its empty view and no rows.
        waitFor("the empty view") { again.requireViewById<View>(R.id.empty_error_view).visibility == View.VISIBLE }
        assertEquals(0, again.requireViewById<RecyclerView>(R.id.list).childCount)
        // the saved article itself stays in the news table
        assertNotNull(db { LanguageDatabase.newsDao().findNews("n103") })
    }

    @Test
    fun anArticleSavedTwiceIsListedOnce() {
        // the article is saved, then saved again on another opening
        var saved = emptyList<Long>()
        // Two rounds, each opening the article again and saving it.
        repeat(2) {
            // the saves come at two times (the app's clock moves only with the main looper's)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            ARouter.getInstance().build("/news/detail").withString("extra_news_id", "n104").navigation()
            val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            waitFor("the article") { detail.requireViewById<TextView>(R.id.news_title_layout).text.isNotEmpty() }
            detail.requireViewById<View>(R.id.collect_entry).performClick()
            // Waits until the saved times differ from the previous round's and are non-empty, so
            // the second round ends only once the second save has written a new time.
            waitFor("the save") { db { LanguageDatabase.newsCollectDao().getAllNews() }.map { it.collectionTime }.let { it != saved && it.isNotEmpty() } }
            // Kept for the next round's comparison.
            saved = db { LanguageDatabase.newsCollectDao().getAllNews() }.map { it.collectionTime }
        }

        val list = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.list)
        waitFor("the list") { list.childCount > 0 }
        // One row despite the two saves.
        assertEquals(1, list.childCount)
        list.getChildAt(0).requireViewById<View>(R.id.news_hide_iv).performClick()
        waitFor("the removal") { list.childCount == 0 }
        // One removal empties the table, so the second save did not leave a separate record.
        assertEquals(emptyList<Any>(), db { LanguageDatabase.newsCollectDao().getAllNews() })
    }
}
