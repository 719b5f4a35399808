/*
 * Declares UI helpers shared by the Discover tests, and checks the Discover tab against the
 * TestApp rule's server for a gb region. idleUntil, texts and tap are top level, so other test
 * files import them. Each test first asks the server for its index, feed or tag info through
 * DiscoverHttpService. It then compares the fragment's state and the texts on screen with that
 * answer. The tests cover the tab's sections, a follow made with FollowBinder and undone, and the
 * events page opened from the events more button, with its menu switched to topics.
 */
package com.quadevik.livenews.discover.main

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.DiscoverHttpService
import app.network.Result2
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.base.ui.interact.FollowBinder
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.discover.DiscoverService
import discover.DiscoverFeedRequest
import discover.DiscoverInfoRequest
import discover.DiscoverListRequest
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUiAutomation
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region

/** Runs the main looper until [done] holds (the view model loads on Dispatchers.IO). */
fun idleUntil(done: () -> Boolean) {
    // Reaching the 30 second deadline only ends the loop, without failing; the caller's next
    // assertion is what fails. done is checked after each idle, so idleUntil { true } idles the
    // main looper exactly once.
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) break
        Thread.sleep(20)
    }
}

/** The texts of every TextView under [view], in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** A finger's tap ([actions] none: down and up) at the middle of [view] on the screen, taken by the topmost window there as a touch is (a window over the view takes it); a view of no size is missed. */
fun tap(view: View, vararg actions: Int) {
    // Uses screen coordinates, so the event reaches whatever window is topmost at that point. For
    // example, a 100 by 40 view at (20, 300) is touched at (70, 320).
    val at = IntArray(2).also { view.getLocationOnScreen(it) }
    // With no actions given, a down followed by an up makes a click. Both events are built with
    // down time and event time 0 and no meta state.
    for (action in if (actions.isEmpty()) intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP) else actions)
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    // Idling after the events runs any work the click posted to the main looper before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class DiscoverMainFragmentTest {

    @get:Rule val start = TestApp(region("gb", "United Kingdom"))
    private val discoverApi by HttpServiceDelegate(DiscoverHttpService::class.java)

    @Test
    fun theDiscoverTabShowsTheTrendingNewsAndTheTopicEventAndPersonSectionsOfTheServer() {
        // The server's index, fetched first so the fragment's sections can be compared with it.
        // The cast fails the test if the call did not succeed.
        val index = (runBlocking { discoverApi().getIndex(DiscoverListRequest(10, "gb", "en", 1, 0)) } as Result2.Success).value.data!!
        val fragment = openDiscoverTab()

        idleUntil { fragment.adapter.items.isNotEmpty() }

        val shown = texts(fragment.requireView())
        // Guards the containsAll below, which would pass trivially on an empty list.
        assertTrue(index.trendingNews.list.isNotEmpty())
        assertTrue(shown.containsAll(index.trendingNews.list.map { it.title }))
        withState(fragment.viewModel()) { assertEquals(index.topTopics.list.map { it.name }, it.topTopics!!.list.map { t -> t.name }) }
        // the sections further down show once scrolled to
        val list = fragment.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(com.quadevik.livenews.discover.R.id.recycler_view)
        val seen = HashSet<String>()
        // Visits every position and adds the texts of whatever rows are bound at each step to a
        // set. Texts seen earlier are kept after their rows scroll away.
        for (i in 0 until fragment.adapter.itemCount) {
            list.scrollToPosition(i)
            idleUntil { true }
            seen += texts(list)
        }
        val sections = index.topTopics.list + index.topEvents.list + index.topPersons.list
        // All three sections must be non-empty, so that the containsAll below checks real names.
        assertTrue(sections.isNotEmpty() && index.topEvents.list.isNotEmpty() && index.topPersons.list.isNotEmpty())
        assertTrue(seen.containsAll(sections.map { it.name }))
    }

    private fun openDiscoverTab(): DiscoverMainFragment {
        val fragment = ARouter.getInstance().navigation(DiscoverService::class.java).createDiscoverFragment() as DiscoverMainFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aTagFollowedWithItsButtonIsKeptOnTheServerAndItsNewsShowAmongTheFollowedAfterAReload() {
        val index = (runBlocking { discoverApi().getIndex(DiscoverListRequest(10, "gb", "en", 1, 0)) } as Result2.Success).value.data!!
        val tag = index.topTopics.list.first()
        // The tag must start unfollowed on the server, so the first click follows and the second
        // unfollows.
        assertFalse(tag.isFollowed)
        val button = FollowView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val changes = mutableListOf<Boolean>()
        // changes receives each state the binder reports after a click. Its length is what the
        // later waits count.
        FollowBinder.bind(button, tag.id, tag.type, tag.isFollowed, { changes += it }, false)

        button.performClick()
        idleUntil { changes.isNotEmpty() }

        assertEquals(listOf(true), changes)
        assertTrue(button.isSelected)
        val info = (runBlocking { discoverApi().getInfo(DiscoverInfoRequest("gb", tag.id, tag.type)) } as Result2.Success).value.data!!
        assertTrue(info.isFollowed)
        val tagNews = (runBlocking { discoverApi().getFeed(DiscoverFeedRequest(20, "gb", tag.id, "en", "", null, 0, tag.type)) } as Result2.Success)
            .value.data!!.items.map { it.newsId }
        // A fresh tab is opened after the follow. Every one of its followed news must be among the
        // tag's feed, and all of them must be on screen.
        val fragment = openDiscoverTab()
        idleUntil { withState(fragment.viewModel()) { it.followNews.isNotEmpty() } }
        val followed = withState(fragment.viewModel()) { it.followNews.map { n -> n.newsId } }
        assertTrue(tagNews.containsAll(followed))
        val shown = texts(fragment.requireView())
        assertTrue(withState(fragment.viewModel()) { it.followNews.all { n -> n.title in shown } })

        // The main looper's clock moves on one second before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        button.performClick()
        // The second click must report false and must leave the tag unfollowed on the server.
        idleUntil { changes.size == 2 }
        assertEquals(listOf(true, false), changes)
        assertFalse((runBlocking { discoverApi().getInfo(DiscoverInfoRequest("gb", tag.id, tag.type)) } as Result2.Success).value.data!!.isFollowed)
    }

    @Test
    fun theEventsMoreButtonOpensTheTagsByTypeOnEventsAndItsMenuSwitchesToTopics() {
        val index = (runBlocking { discoverApi().getIndex(DiscoverListRequest(10, "gb", "en", 1, 0)) } as Result2.Success).value.data!!
        val fragment = openDiscoverTab()
        // the events section is in the list (the list is drawn after the state changes)
        idleUntil { fragment.adapter.items.any { it is com.quadevik.livenews.discover.export.data.DiscoverTopEvents } }
        val list = fragment.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(com.quadevik.livenews.discover.R.id.recycler_view)
        var more: View? = null
        for (i in 0 until fragment.adapter.itemCount) {
            list.scrollToPosition(i)
            idleUntil { true }
            // findViewById on the list searches only the rows that are bound, so the button is
            // found once its row is scrolled in.
            more = list.findViewById(com.quadevik.livenews.discover.R.id.event_more_cl)
            if (more != null) break
        }
        more!!.performClick()

        // The more button starts the activity through the application, and the recorded intent is
        // used to build DiscoverTypeActivity.
        val opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(com.quadevik.livenews.discover.type.DiscoverTypeActivity::class.java, opened).setup().get()
        val types = page.supportFragmentManager.fragments.single() as com.quadevik.livenews.discover.type.DiscoverTypeFragment
        idleUntil { types.adapter.items.isNotEmpty() }
        val events = types.adapter.items.map { it as com.quadevik.livenews.feed.export.data.NewsTag }
        // Every item on the page opened from the events button has type 3. The page must include
        // all the index's top events and must show each item's name.
        assertTrue(events.all { it.type == 3 })
        assertTrue(events.map { it.name }.containsAll(index.topEvents.list.map { it.name }))
        assertTrue(texts(types.requireView()).containsAll(events.map { it.name }))

        val menu = types.requireView().requireViewById<ViewGroup>(com.quadevik.livenews.discover.R.id.menu)
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == "Topics" }.performClick()
        // The wait ends once any type 1 item appears. The next assertion requires all items to be
        // type 1, so the switch must replace the events rather than add to them.
        idleUntil { types.adapter.items.any { (it as com.quadevik.livenews.feed.export.data.NewsTag).type == 1 } }
        assertTrue(types.adapter.items.all { (it as com.quadevik.livenews.feed.export.data.NewsTag).type == 1 })
    }
}
