/*
 * Checks the first launch for a given install referrer. firstStart sets the referrer system
 * property, launches LaunchActivity and collects every activity the application starts until a
 * condition holds or a deadline passes. A campaign referrer must yield exactly one
 * SchemeFilterActivity link, which is then built and routed to NewsDetailActivity with the
 * article's title loaded from the class-wide NewsServer. An organic referrer must yield no link.
 * The server and base URL are set once for the class, and the property is cleared when the class
 * ends.
 */
package com.quadevik.livenews.main

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.network.ApiHosts
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.LaunchActivity
import com.quadevik.livenews.PlayStoreDevice
import com.quadevik.livenews.base.router.SchemeFilterActivity
import com.quadevik.livenews.feed.detail.NewsDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import share.ShareManager

/** The first start reads the store's install referrer; a campaign's deferred link opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStoreDevice::class])
class DeferredDeepLinkTest {

    companion object {
        private lateinit var server: NewsServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = NewsServer().start()
            ApiHosts.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("newsfeed.installReferrer")
        }
    }

    /** Starts the app from its launcher as installed with [referrer]; returns what it starts until [done] holds or [ms] pass. */
    private fun firstStart(referrer: String, ms: Long, done: (List<Intent>) -> Boolean): List<Intent> {
        System.setProperty("newsfeed.installReferrer", referrer)
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val started = ArrayList<Intent>()
        // The deadline is in wall-clock time, and the 20 ms sleeps give work off the main thread
        // time to progress between idles.
        val until = System.currentTimeMillis() + ms
        while (!done(started) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // Drains every recorded start: generateSequence calls nextStartedActivity until it
            // returns null, and each call removes the intent it returns.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toCollection(started)
            Thread.sleep(20)
        }
        return started
    }

    /**
     * Keeps only intents aimed at SchemeFilterActivity, which is how links are told apart from
     * other starts.
     */
    private fun List<Intent>.links() = filter { it.component?.className == SchemeFilterActivity::class.java.name }

    @Test
    fun aCampaignsReferrerOpensTheArticleThatItsDeferredLinkNames() {
        // Stops as soon as one link is collected; the 30 s is only the upper bound.
        val started = firstStart("utm_source=fb&utm_campaign=spring&utm_content=us_spring", 30_000) { it.links().isNotEmpty() }
        assertEquals("fb", ShareManager().referrerSource)
        val link = started.links().single()
        assertEquals("https://app.example/news/detail?extra_news_id=n105", link.dataString)

        Robolectric.buildActivity(SchemeFilterActivity::class.java, link).setup()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric does not launch what an activity starts, so the route's intent is taken from
        // the application shadow and its activity is built here.
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val title = article.requireViewById<TextView>(com.quadevik.livenews.feed.R.id.news_title_layout)
        val until = System.currentTimeMillis() + 30_000
        // Polls until the title is filled or 30 s pass. A timeout shows up as the equality failure
        // below.
        while (title.text.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Indie film wins top prize at winter festival", title.text.toString())
    }

    @Test
    fun anOrganicInstallOpensNoLink() {
        // The condition never holds, so the loop always runs the full 3 s, giving any link time to
        // appear before the test asserts there is none.
        val started = firstStart("utm_source=google-play&utm_medium=organic", 3_000) { false }
        assertEquals("google-play", ShareManager().referrerSource)
        assertTrue(started.links().isEmpty())
    }
}
