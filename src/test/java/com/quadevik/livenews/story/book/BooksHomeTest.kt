/*
 * Checks the books home that the story service hands out, shown inside a bare activity, against
 * the rule's test server. One test checks that the books are listed by view count, most read
 * first. The other loads the home once, then stops the server, so the second open can only come
 * from the cached page.
 */
package com.quadevik.livenews.story.book

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.story.export.StoryService
import com.quadevik.livenews.story.export.data.BookStory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import com.quadevik.livenews.waitFor

/** The books home that the story service hands out lists the server's hot books. */
@RunWith(RobolectricTestRunner::class)
class BooksHomeTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("us", "United States"))

    /**
     * Adds a new home fragment, waits up to 15 seconds for books, and returns them in the
     * adapter's order.
     */
    private fun openHome(): List<BookStory> {
        val home = ARouter.getInstance().navigation(StoryService::class.java).getHomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        waitFor("the books", 15_000) { home.adapter.items.any { it is BookStory } }
        return home.adapter.items.filterIsInstance<BookStory>()
    }

    @Test
    fun theBooksHomeShowsTheMostReadBooksFirst() {
        val books = openHome()
        assertEquals("The Lighthouse Keeper's Daughter", books.first().name)
        // The shown order must equal the same books sorted by viewCount, most first.
        assertEquals(books.sortedByDescending { it.viewCount }.map { it.bookId }, books.map { it.bookId })
    }

    @Test
    fun aSecondVisitWhileTheCachedPageIsFreshNeedsNoServer() {
        val first = openHome()
        // Stopped only after the first load, so any second request would fail.
        start.server.stop()
        assertEquals(first.map { it.bookId }, openHome().map { it.bookId })
    }
}
