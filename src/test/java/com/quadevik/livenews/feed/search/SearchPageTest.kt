/*
 * Robolectric test of the search page. It opens SearchActivity, waits for hot words and trending
 * news, searches through the keyboard's search action, then checks that the trimmed word reaches
 * the history table and is shown on a freshly built page.
 */
package com.quadevik.livenews.feed.search

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.db.LanguageDatabase
import com.quadevik.livenews.feed.databinding.FragmentSearchBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class SearchPageTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("gb", "United Kingdom"))

    /** The kept search words, read off the main thread as the app reads them. */
    private fun history(): List<String> {
        var words = emptyList<String>()
        // The read runs on its own thread, and join waits for it, so words holds the result when
        // it is returned.
        thread { words = LanguageDatabase.historyDao().getAll().map { it.content } }.join()
        return words
    }

    private fun open(): FragmentSearchBinding {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // single() requires the activity to hold exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as SearchFragment
        return fragment.binding
    }

    @Test
    fun thePageShowsHotWordsAndTrendingNewsAndASearchIsKeptInTheHistory() {
        val page = open()
        waitFor("the hot words and trending news") { page.hotWordsLayout.childCount > 0 && page.trendingLayout.childCount > 0 }
        assertTrue(page.searchEdit.hint.isNotEmpty())

        // The surrounding spaces check that the word is kept trimmed, as "storm".
        page.searchEdit.setText("  storm ")
        page.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the history") { "storm" in history() }

        // A second page, built anew, must list the kept word in its history layout.
        val again = open()
        waitFor("the kept history") {
            (0 until again.historyLayout.childCount).any { (again.historyLayout.getChildAt(it) as TextView).text == "storm" }
        }
    }
}
