package navigation

import android.os.Looper
import android.widget.TextView
import com.quadevik.livenews.R
import com.quadevik.livenews.webview.LikedWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp

/** The app's web page, opened through its route against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class BrowserContainerActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp()

    @Test
    fun thePageLoadsItsAddressShowsItsTitleAndBackStepsThroughItsHistoryBeforeClosing() {
        val page = start.server.baseUrl() + "content/n101.html"
        BrowserContainerActivity.openBrowser("/news/browse").withString("extra_news_url", page).navigation()
        val activity = Robolectric.buildActivity(BrowserContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.requireViewById<LikedWebView>(R.id.web_view)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        // the engine (absent under Robolectric) keeps each page it shows in the view's history
        shadowOf(web).pushEntryToHistory(page)

        // the page reports its title
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Turnout hits record high in state primaries")
        assertEquals("Turnout hits record high in state primaries", activity.requireViewById<TextView>(R.id.title_tv).text.toString())

        // a link in the page opens the next page in the same view; back returns to the first
        web.loadUrl(start.server.baseUrl() + "content/n102.html")
        shadowOf(web).pushEntryToHistory(start.server.baseUrl() + "content/n102.html")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(page, web.originalUrl)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
