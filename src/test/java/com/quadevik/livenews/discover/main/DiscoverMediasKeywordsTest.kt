/*
 * Drives the Discover fragment inside a bare FragmentActivity and checks it against what the
 * Discover API returns when the test calls it directly. Each test first reads the index itself
 * through discoverApi. It then attaches the fragment created by the ARouter-provided
 * DiscoverService and waits with idleUntil until the sections reach the adapter. Rows are found by
 * scrolling the RecyclerView. The follow test also reads follow state back through isFollowed, so
 * its asserts need each click to have reached the server, not just the fragment's state.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import org.junit.Rule
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.DiscoverHttpService
import app.network.Result2
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.discover.DiscoverService
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.detail.TagDetailActivity
import com.quadevik.livenews.discover.export.data.DiscoverHotKeywords
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.type.DiscoverTypeActivity
import com.quadevik.livenews.discover.type.DiscoverTypeFragment
import com.quadevik.livenews.feed.export.data.NewsTag
import discover.DiscoverInfoRequest
import discover.DiscoverListRequest
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoverMediasKeywordsTest {

    /**
     * The region code gb is the same one passed to every request in this class, so the direct
     * reads ask for the same country as the screen.
     */
    @get:Rule val start = TestApp(region("gb", "United Kingdom"))
    /**
     * Property delegate: calling discoverApi() yields the HTTP service used for direct server
     * reads.
     */
    private val discoverApi by HttpServiceDelegate(DiscoverHttpService::class.java)

    /**
     * Asks the server for the tag's info by id and type and returns its follow flag. The cast and
     * !! turn a failed or empty response into an exception, not a false result.
     */
    private fun isFollowed(tag: NewsTag) =
        (runBlocking { discoverApi().getInfo(DiscoverInfoRequest("gb", tag.id, tag.type)) } as Result2.Success).value.data!!.isFollowed

    @Test
    fun discoverShowsTheMediasAndKeywordsOfTheServerAFollowFromThemAndOneMadeOnATagPage() {
        // Page 1 of the index with size 10 for gb and en. The unwrapped data is the reference that
        // the screen must match.
        val index = (runBlocking { discoverApi().getIndex(DiscoverListRequest(10, "gb", "en", 1, 0)) } as Result2.Success).value.data!!
        // Both the first-media and first-keyword checks below need at least one row each, so an
        // empty server section fails here.
        assertTrue(index.topMedias.list.isNotEmpty() && index.hotKeywords.list.isNotEmpty())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The cast fails the test if the service hands back any fragment type other than
        // DiscoverMainFragment.
        val fragment = ARouter.getInstance().navigation(DiscoverService::class.java).createDiscoverFragment() as DiscoverMainFragment
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // both sections are in the list (the state has them a moment before the list does)
        idleUntil { fragment.adapter.items.any { it is DiscoverTopMedias } && fragment.adapter.items.any { it is DiscoverHotKeywords } }

        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        val seen = HashSet<String>()
        var follow: FollowView? = null
        // Rows are recycled, so each position is scrolled into view and its texts are collected
        // while it is laid out. Texts added to seen stay there after their views are reused.
        for (i in 0 until fragment.adapter.itemCount) {
            list.scrollToPosition(i)
            idleUntil { true }
            seen += texts(list)
            follow = follow ?: list.findViewById(R.id.media_follow)
        }
        // the rows of each section are the server's, the first of each is on screen
        withState(fragment.viewModel()) {
            // State lists must equal the server's, in the same order, compared by name.
            assertEquals(index.topMedias.list.map { t -> t.name }, it.topMedias!!.list.map { t -> t.name })
            assertEquals(index.hotKeywords.list.map { t -> t.name }, it.hotLabels!!.list.map { t -> t.name })
        }
        assertTrue(index.topMedias.list.first().name in seen)
        // Keywords are matched with a leading #, medias by bare name.
        assertTrue("#${index.hotKeywords.list.first().name}" in seen)

        // the first media's follow button: kept on the server and in the section
        val media = index.topMedias.list.first()
        // Brings the media section's adapter position on screen so that its follow button is laid
        // out before findViewById looks for it.
        list.scrollToPosition(fragment.adapter.items.indexOfFirst { it is com.quadevik.livenews.discover.export.data.DiscoverTopMedias })
        idleUntil { true }
        list.findViewById<FollowView>(R.id.media_follow)!!.performClick()
        // Waits until the view model marks the first media followed, then confirms it on the
        // server, so both local state and the remote call are checked.
        idleUntil { withState(fragment.viewModel()) { it.topMedias!!.list.first().isFollowed } }
        assertTrue(isFollowed(media))

        // a keyword opens its tag page; a follow made there shows on Discover when the user comes back
        val keyword = index.hotKeywords.list.first()
        list.scrollToPosition(fragment.adapter.items.indexOfFirst { it is com.quadevik.livenews.discover.export.data.DiscoverHotKeywords })
        idleUntil { true }
        // The keyword section holds its own nested RecyclerView. The first attached row containing
        // one is taken, and first() throws if none is on screen.
        val label = (0 until list.childCount).asSequence().mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.label_recyclerview) }.first()
        label.getChildAt(0).performClick()
        // Robolectric records started activities instead of launching them, so the intent is read
        // back and the tag page is built from it by hand.
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TagDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(keyword.id, opened.getParcelableExtra<NewsTag>("extra_tag")!!.id)
        // The host is paused before the tag page starts and resumed after that page is destroyed,
        // as when the user leaves Discover and comes back. The final wait needs this pause and
        // resume to see the follow made on the tag page.
        host.pause()
        val page = Robolectric.buildActivity(TagDetailActivity::class.java, opened).setup()
        val pageFollow = page.get().findViewById<FollowView>(R.id.follow_view)!!
        // The follow view is clicked only once it is shown, after the page has laid it out.
        idleUntil { pageFollow.isShown }
        pageFollow.performClick()
        idleUntil { pageFollow.isSelected }
        page.pause().stop().destroy()
        host.resume()
        // The keyword is looked up by id, not position, because only its follow flag is asserted.
        idleUntil { withState(fragment.viewModel()) { it.hotLabels!!.list.first { t -> t.id == keyword.id }.isFollowed } }
        assertTrue(isFollowed(keyword))
    }

    @Test
    fun theMediasAndKeywordsSectionsShowTheirTitleEveryKeywordAndATapOnMoreOpensTheTagsOfTheirType() {
        val index = (runBlocking { discoverApi().getIndex(DiscoverListRequest(10, "gb", "en", 1, 0)) } as Result2.Success).value.data!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ARouter.getInstance().navigation(DiscoverService::class.java).createDiscoverFragment() as DiscoverMainFragment
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { fragment.adapter.items.any { it is DiscoverHotKeywords } }
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // Each triple pairs a section class with the title expected in its row and the tag type
        // its More page must list: 4 for medias, 5 for keywords.
        for ((section, title, type) in listOf(Triple(DiscoverTopMedias::class.java, "Media", 4), Triple(DiscoverHotKeywords::class.java, "Keywords", 5))) {
            val at = fragment.adapter.items.indexOfFirst { section.isInstance(it) }
            list.scrollToPosition(at)
            // scrollToPosition only requests a layout; the view holder exists once the main looper
            // has run that layout.
            idleUntil { list.findViewHolderForAdapterPosition(at) != null }
            val row = list.findViewHolderForAdapterPosition(at)!!.itemView
            assertTrue(texts(row).containsAll(listOf(title, "More")))
            // every keyword is laid out, several to a row
            if (type == 5) row.requireViewById<RecyclerView>(R.id.label_recyclerview).run {
                assertEquals(index.hotKeywords.list.size, childCount)
                // If every keyword sat on its own line there would be as many distinct top values
                // as children. Fewer means at least two share a line. For example, five keywords
                // on three lines give 3 < 5.
                assertTrue((0 until childCount).map { getChildAt(it).top }.distinct().size < childCount)
            }
            // The More controls have different ids per section, and type alone chooses which one
            // to tap.
            tap(row.requireViewById(if (type == 4) R.id.media_more_cl else R.id.lable_more_cl))
            val page = Robolectric.buildActivity(DiscoverTypeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!).setup()
            // single() also asserts that the type page hosts exactly one fragment.
            val types = page.get().supportFragmentManager.fragments.single() as DiscoverTypeFragment
            idleUntil { types.adapter.items.isNotEmpty() }
            // Every listed tag must carry the section's type. The wait above already rules out an
            // empty list.
            assertTrue(types.adapter.items.all { (it as NewsTag).type == type })
            page.pause().stop().destroy()
        }
    }
}
