/*
 * Follows a topic from the Discover tab into its tag page and checks the page against the server.
 * The test hosts the Discover fragment, waits for the view model's top topics, and scrolls until
 * the first topic's row is bound. It taps that row and builds TagDetailActivity from the recorded
 * intent. It compares the page with the tag's feed fetched straight from the API, then follows the
 * tag. Finally it builds a second page from the same intent, whose tag still reads unfollowed, so
 * the followed state there must come from the server.
 */
package com.quadevik.livenews.discover.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.DiscoverHttpService
import app.network.Result2
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.discover.DiscoverService
import com.quadevik.livenews.discover.main.DiscoverMainFragment
import com.quadevik.livenews.discover.main.idleUntil
import com.quadevik.livenews.discover.main.texts
import com.quadevik.livenews.feed.export.data.NewsTag
import discover.DiscoverFeedRequest
import discover.DiscoverInfoRequest
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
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
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class TagDetailTest {

    @get:Rule val start = TestApp(region("gb", "United Kingdom"))
    /**
     * The API is called directly, so the test can check what the UI shows against the server's own
     * answers.
     */
    private val discoverApi by HttpServiceDelegate(DiscoverHttpService::class.java)

    /** The first tag row title under [view] that reads [text]. */
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.id == com.quadevik.livenews.discover.R.id.tag_tv && it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aTopicOfTheDiscoverTabOpensItsPageWithItsNewsAndAFollowThereSurvivesAReload() {
        val fragment = ARouter.getInstance().navigation(DiscoverService::class.java).createDiscoverFragment() as DiscoverMainFragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // topTopics stays null until the view model's load has landed on the main thread.
        idleUntil { withState(fragment.viewModel()) { it.topTopics != null } }
        val topic = withState(fragment.viewModel()) { it.topTopics!!.list.first() }
        val list = fragment.requireView().requireViewById<RecyclerView>(com.quadevik.livenews.discover.R.id.recycler_view)
        var row: TextView? = null
        // Rows off screen are not bound, so each position is scrolled to and the looper idled once
        // before the bound views are searched. The loop stops at the first match; if nothing
        // matches, row stays null and the `!!` below fails.
        for (i in 0 until fragment.adapter.itemCount) {
            list.scrollToPosition(i)
            idleUntil { true }
            row = find(list, topic.name)
            if (row != null) break
        }
        (row!!.parent as View).performClick()

        // The tap starts the activity through the application, so the recorded start is read from
        // the application's shadow.
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TagDetailActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(TagDetailActivity::class.java, opened).setup().get()
        val detail = page.supportFragmentManager.fragments.single() as TagDetailFragment
        idleUntil { withState(detail.getViewModel2()) { it.newsList.isNotEmpty() } }
        // Fetches the tag's feed with the gb region and en language this test uses. The cast to
        // Success fails the test if the call failed.
        val tagNews = (runBlocking { discoverApi().getFeed(DiscoverFeedRequest(20, "gb", topic.id, "en", "", null, 0, topic.type)) } as Result2.Success)
            .value.data!!.items.map { it.title }
        val shown = texts(detail.requireView())
        assertTrue(topic.name in shown)
        // Only the first title of the feed is required to appear on the page, not all of them.
        assertTrue(shown.contains(tagNews.first()))

        val follow = detail.requireView().requireViewById<FollowView>(com.quadevik.livenews.discover.R.id.follow_view)
        // The tag must start unfollowed, so that selecting the button can only mean a new follow.
        assertFalse(follow.isSelected)
        follow.performClick()
        idleUntil { follow.isSelected }
        // The follow must reach the server, not only change the button's state.
        assertTrue((runBlocking { discoverApi().getInfo(DiscoverInfoRequest("gb", topic.id, topic.type)) } as Result2.Success).value.data!!.isFollowed)

        // the page opened again with the same (unfollowed) tag shows the follow kept on the server
        val again = Robolectric.buildActivity(TagDetailActivity::class.java, opened).setup().get()
        val reloaded = again.supportFragmentManager.fragments.single() as TagDetailFragment
        idleUntil { withState(reloaded.getViewModel2()) { it.newsTag?.isFollowed == true } }
        assertTrue(reloaded.requireView().requireViewById<FollowView>(com.quadevik.livenews.discover.R.id.follow_view).isSelected)
        // The intent's extra still says not followed, so the reloaded page's selected button
        // proves that its state came from the server's info.
        assertFalse(opened.getParcelableExtra<NewsTag>("extra_tag")!!.isFollowed)
    }
}
