package com.quadevik.livenews.video.main

import java.time.Duration
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.quadevik.livenews.video.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.video.category.VideoCategoryListFragment
import com.quadevik.livenews.video.export.VideoService
import com.quadevik.livenews.video.export.data.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.discover.main.tap
import com.quadevik.livenews.main.MainActivity
import com.quadevik.livenews.main.MainFragment
import app.prefs.AppPrefs
import app.push.PushSettings
import prefs.AdPrefs

/** The Video tab, as the tab bar makes it through the video service, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {

    @get:Rule val start = TestApp()

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Video tab on a screen, once its categories are in: its first category's list. */
    private fun openPage(): VideoCategoryListFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ARouter.getInstance().navigation(VideoService::class.java).getVideoListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor("the categories", step = Duration.ofMillis(50)) { tab.binding.tabBar.tabLayout.tabCount > 1 }
        return tab.childFragmentManager.fragments.filterIsInstance<VideoCategoryListFragment>().single()
    }

    /** A row plays while its player is asked to play and holds its loaded video (a released one is idle). */
    private fun playing(p: com.google.android.exoplayer2.ExoPlayer?) =
        p != null && p.playWhenReady && p.playbackState != Player.STATE_IDLE

    @Test
    fun theTabShowsTheCategoriesAndTheForYouVideosAndLoadMoreAppendsTheNextPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ARouter.getInstance().navigation(VideoService::class.java).getVideoListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val tabLayout = tab.binding.tabBar.tabLayout
        waitFor("the categories", step = Duration.ofMillis(50)) { tabLayout.tabCount > 1 }
        assertEquals(
            listOf("For you", "News", "Sports", "Technology", "Entertainment"),
            (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() },
        )

        val page = tab.childFragmentManager.fragments.filterIsInstance<VideoCategoryListFragment>().single()
        waitFor("the first page", step = Duration.ofMillis(50)) { page.feedAdapter.items.isNotEmpty() }
        val first = page.feedAdapter.items.map { (it as Video).videoId }
        // for you: the 22 US videos, most liked first, 20 a page
        assertEquals(20, first.size)
        assertEquals("v102", first[0])
        // the page is cached with each video also stored: one video's own entry gone, the cached page still holds it
        com.quadevik.livenews.base.network.cache.CacheManager.store(com.quadevik.livenews.base.network.cache.CacheZone.VIDEO.zone)
            .remove(com.quadevik.livenews.base.network.cache.config.videoListCacheKey("v102"))
        val cached = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            com.quadevik.livenews.base.network.cache.config.VideoAndNorroLorConfig.VideoListCacheConfig(page.category, 0, true).cachedData().second
        }
        assertEquals(first, cached?.videos?.map { it.videoId })
        val list = page.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        assertTrue(texts(list.getChildAt(0)).contains("Both world records from the speed skating meet."))

        // a tap on a video opens its page, whose player starts on the video's file
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(
            com.quadevik.livenews.video.detail.VideoDetailActivity::class.java,
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity,
        ).setup()
        waitFor("the video's player", step = Duration.ofMillis(50)) { app.playback.PlayerViewManager.player?.currentMediaItem != null }
        val player = app.playback.PlayerViewManager.player!!
        assertEquals(start.server.baseUrl() + "media/v102.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitFor("the video played", step = Duration.ofMillis(50)) { player.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED }
        assertEquals(null, player.playerError)
        // leaving the page releases its player
        detail.pause().stop().destroy()
        assertEquals(null, app.playback.PlayerViewManager.player)
        assertEquals(com.google.android.exoplayer2.Player.STATE_IDLE, player.playbackState)

        page.binding.refreshLayout.autoLoadMore()
        waitFor("the second page", step = Duration.ofMillis(50)) { page.feedAdapter.items.size > 20 }
        val all = page.feedAdapter.items.map { (it as Video).videoId }
        assertEquals(22, all.size)
        assertEquals(first, all.take(20))
        assertEquals(22, all.toSet().size)
    }

    @Test
    fun theTabPlaysTheRowInViewAndStopsItWhenScrolledAway() {
        val page = openPage()
        waitFor("the first page", step = Duration.ofMillis(50)) { page.feedAdapter.items.isNotEmpty() }
        val list = page.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        val players = app.playback.PlayerCache.players

        // the first row in view plays in the list
        waitFor("the first row playing", step = Duration.ofMillis(50)) { playing(players[0]) }
        val first = players[0]!!
        assertEquals(start.server.baseUrl() + "media/v102.mp4", first.currentMediaItem!!.localConfiguration!!.uri.toString())

        // scrolled by one row, the next row plays and the first stops
        list.scrollBy(0, list.getChildAt(0).height)
        waitFor("the second row playing", step = Duration.ofMillis(50)) { playing(players[1]) }
        assertEquals(false, playing(first))

        // a row's play icon plays it in the row
        val third = list.findViewHolderForAdapterPosition(2)!!.itemView
        third.findViewById<android.view.View>(com.quadevik.livenews.video.R.id.play_iv)!!.performClick()
        waitFor("the third row playing", step = Duration.ofMillis(50)) { playing(players[2]) }
        assertEquals(false, playing(players[1]))
    }

    @Test
    fun aRowLetGoOutOfViewPlaysAgainWhenDraggedBackAndARowNotPlayingShowsItsPlayIcon() {
        val list = openPage().binding.recyclerView
        val layout = list.layoutManager as LinearLayoutManager
        val players = app.playback.PlayerCache.players
        // the first row, fully in view, is the one the list plays (here its silent video runs to its end at once)
        waitFor("the first row played", step = Duration.ofMillis(50)) {
            layout.findFirstCompletelyVisibleItemPosition() == 0 && app.playback.PlayerCache.lastPlayer?.first == 0
        }

        // a quick drag takes it out of view with no row fully in view (the screen holds less than two rows):
        // the list lets its player go
        val shift = list.getChildAt(0).bottom + 10
        drag(list, shift)
        assertEquals(RecyclerView.NO_POSITION, layout.findFirstCompletelyVisibleItemPosition())
        // dragged back, the first row is fully in view again and plays
        drag(list, -shift)
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition())
        assertTrue(playing(players[0]))

        // a row that has not played shows its play icon
        waitFor("the second row's video", step = Duration.ofMillis(50)) { players[1]?.playbackState == Player.STATE_READY }
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.play_iv)!!.visibility)
    }

    @Test
    fun theVideoPageMadeBesideDiscoverPlaysNothingThereAndPlaysItsFirstRowWhenItsTabOpens() {
        AppPrefs().initChooseCity = true
        PushSettings().markRequested()
        AdPrefs().interestDialogShown = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(activity.binding.mainContainer.id) as MainFragment
        // frames come only as the clock moves: the pager's scroll goes at the test's pace, and its pages' lists load meanwhile
        ShadowChoreographer.setPaused(true)
        // Discover first: the Video page passed on the way is made and shows its rows, unseen; none of them plays
        tap(main.binding.tabLayout.getTabAt(2)!!.view)
        val page = { main.childFragmentManager.findFragmentByTag("f1")?.childFragmentManager?.fragments?.filterIsInstance<VideoCategoryListFragment>()?.singleOrNull() }
        var row: View? = null
        waitFor("the Video page's first row", step = Duration.ofMillis(5)) {
            row = page()?.view?.let { page()!!.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
            player(row) != null
        }
        assertTrue(app.playback.PlayerCache.lastPlayer?.second !== player(row))

        // the Video tab opened: its first row plays, its play icon hidden
        tap(main.binding.tabLayout.getTabAt(1)!!.view)
        waitFor("the first row playing", step = Duration.ofMillis(5)) { app.playback.PlayerCache.lastPlayer?.second === player(row) }
        assertTrue(playing(player(row)))
        assertEquals(View.GONE, row!!.findViewById<View>(R.id.play_iv)!!.visibility)
    }

    /** The player of a list row (null: no row, or none yet). */
    private fun player(row: View?) = row?.findViewById<com.google.android.exoplayer2.ui.StyledPlayerView>(R.id.player_view)?.player as com.google.android.exoplayer2.ExoPlayer?

    /** A finger drags [list] up by [dy] px (down for a negative one), past the touch slop, and lifts without a fling. */
    private fun drag(list: View, dy: Int) {
        val y = 300f - Integer.signum(dy) * (ViewConfiguration.get(list.context).scaledTouchSlop + 1)
        var time = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to y, MotionEvent.ACTION_MOVE to y - dy, MotionEvent.ACTION_UP to y - dy)) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, at, 0))
            time += 1000
        }
    }
}
