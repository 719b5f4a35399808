/*
 * Drives SearchListActivity against the replacement server, with the TestApp rule setting the US
 * region. The first test opens the page with "winter", waits for the articles tab and checks its
 * three results. It then checks that an empty box searches nothing, that "m" gives a page of 10
 * and load more appends 1, and that the back icon finishes the activity. The second test recreates
 * the activity and checks that the restored page still searches. waitFor runs the main looper
 * until the server's answers are bound.
 */
package app.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.search.list.articles.ArticlesFragment
import com.quadevik.livenews.feed.search.list.articles.ArticlesRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.quadevik.livenews.discover.main.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Before each test the rule starts the server and sets "us" as the region; after the test it
     * stops the server.
     */
    @get:Rule val start = TestApp(region("us", "United States"))

    @Test
    fun aSearchFromTheResultsPageListsTheMatchingArticlesAndLoadMoreAppendsTheNextPage() {
        val intent = Intent(app, SearchListActivity::class.java)
            .putExtra(SearchFragment2.KEY_SEARCH, "winter").putExtra(SearchFragment2.KEY_FROM, "test")
        val controller = Robolectric.buildActivity(SearchListActivity::class.java, intent).setup()
        val activity = controller.get()
        // single fails unless the activity holds exactly one fragment.
        val page = activity.supportFragmentManager.fragments.single() as SearchFragment2
        // The child tab is added asynchronously, so looking it up before it is resumed could find
        // nothing.
        waitFor("the articles tab") { page.childFragmentManager.fragments.any { it is ArticlesFragment && it.isResumed } }
        val articles = page.childFragmentManager.fragments.first { it is ArticlesFragment } as ArticlesFragment
        // This is a lambda so each call reads the adapter's current items. It assumes every item
        // is a News.
        val titles = { articles.binding.list.adapter!!.let { a -> (a as adapter.AdapterUpdater<*>).items.map { (it as News).title } } }
        waitFor("the first search") { articles.binding.list.adapter!!.itemCount == 3 }
        // Compared as sets, so the order of results isn't asserted.
        assertEquals(
            setOf("Speed skaters set two world records in one night", "Indie film wins top prize at winter festival", "Houston opens cooling centres early"),
            titles().toSet()
        )

        // An empty box searches nothing.
        page.binding.edit.setText("")
        // A false return means the action was not handled as a search.
        assertFalse(EditorActionListener(page).onEditorAction(page.binding.edit, EditorInfo.IME_ACTION_SEARCH, null))

        // 11 of the seed's US articles have a word starting with "m": a page of 10, then 1 more.
        page.binding.edit.setText("m")
        // Goes through the EditText's own action, which reaches the page's editor listener.
        page.binding.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the new search") { articles.binding.list.adapter!!.itemCount == 10 }
        val first = titles()
        // What the refresh layout calls on a pull up.
        ArticlesRefreshListener(articles).onLoadMore(articles.binding.refreshLayout)
        // 10 from the first page plus 1 more makes 11.
        waitFor("the next page") { articles.binding.list.adapter!!.itemCount == 11 }
        // The first 10 titles are unchanged, so the next page was appended, not swapped in.
        assertEquals(first, titles().take(10))

        // the back icon closes the page
        tap(page.binding.backIv)
        assertTrue(activity.isFinishing)
        // The lifecycle is driven to destroy so the fragment's detachment can be checked.
        controller.pause().stop().destroy()
        assertTrue(page.isDetached || !page.isAdded)
    }

    @Test
    fun aSearchAfterTheActivityIsRecreatedListsTheResultsOnTheRestoredPage() {
        val intent = Intent(app, SearchListActivity::class.java)
            .putExtra(SearchFragment2.KEY_SEARCH, "winter").putExtra(SearchFragment2.KEY_FROM, "test")
        val controller = Robolectric.buildActivity(SearchListActivity::class.java, intent).setup()
        val before = controller.get().supportFragmentManager.fragments.single() as SearchFragment2
        waitFor("the articles tab") { before.childFragmentManager.fragments.any { it is ArticlesFragment && it.isResumed } }

        controller.recreate()
        // Recreation builds a new SearchFragment2, so the fragment must be looked up again. The
        // old reference from before is no longer on screen.
        val page = controller.get().supportFragmentManager.fragments.single() as SearchFragment2
        waitFor("the restored articles tab") { page.childFragmentManager.fragments.any { it is ArticlesFragment && it.isResumed } }
        val articles = page.childFragmentManager.fragments.first { it is ArticlesFragment } as ArticlesFragment
        page.binding.edit.setText("m")
        page.binding.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A result count of 10 shows that the restored page's search is still wired to the new
        // articles tab.
        waitFor("the search after recreation") { articles.binding.list.adapter!!.itemCount == 10 }
    }
}
