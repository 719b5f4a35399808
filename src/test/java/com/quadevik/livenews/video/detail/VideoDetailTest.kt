/*
 * Robolectric tests of the video detail page, each opened by its ARouter route against the test
 * server that the TestApp rule starts. Navigation only records the intent it starts, so each test
 * takes that intent from the shadow application and builds VideoDetailActivity with it, then polls
 * the VideoDetailFragment's content list, laid out at a fixed size, for the expected text. The
 * tests check a like on the page, on the server and in the stored video; the page after
 * recreation; inline and full-screen playback in the shared player; and a download that the
 * downloads screen lists, plays offline and deletes.
 */
package com.quadevik.livenews.video.detail

import java.time.Duration
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.Result2
import app.news.video.VideoApi
import app.news.video.VideoDetailRequest
import com.alibaba.android.arouter.launcher.ARouter
import http.HttpServiceDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.discover.main.tap

/** A video's page, opened by its route, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {

    /**
     * The rule is built with no region argument.
     */
    @get:Rule val start = TestApp()

    /**
     * Read as videoApi(), a call that gives the service used to check the server's state apart
     * from the page.
     */
    private val videoApi by HttpServiceDelegate(VideoApi::class.java)

    /**
     * Walks the whole view tree depth first and collects every TextView's text, whether or not the
     * view is visible.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measuring and laying out at an exact 480 by 4000 pixels makes the RecyclerView bind rows
     * that a small window would leave out; each call lays out again, so polling picks up new data.
     */
    private fun shown(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return texts(list)
    }

    @Test
    fun openingAVideoShowsItsTitleAndRelatedVideosAndALikeIsKeptOnTheServer() {
        // The two extras carry the video id and a recommendation id; the third test passes no
        // recommendation id.
        ARouter.getInstance().build("/video/detail").withString("extra_vid", "v101").withString("extra_rec_id", "r1").navigation()
        // Idling runs the navigation, which records the started activity instead of launching it.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        // single() requires exactly one detail fragment in the activity.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().single()
        val list = page.binding.contentList

        // The "More videos" heading appears only once the related videos have loaded.
        waitFor("the video and its related videos", step = Duration.ofMillis(50)) { shown(list).contains("More videos") }
        val texts = shown(list)
        assertTrue(texts.contains("What the record primary turnout means, in ninety seconds."))
        // related: the other US news videos, newest first
        assertTrue(texts.contains("The new transit budget, explained with three charts."))
        // The related video is listed below the heading.
        assertTrue(texts.indexOf("More videos") < texts.indexOf("The new transit budget, explained with three charts."))

        // like_cl is the like control; "81" is the like count the page should show after the like.
        list.findViewById<View>(com.quadevik.livenews.video.R.id.like_cl)!!.performClick()
        waitFor("the like on the page", step = Duration.ofMillis(50)) { shown(list).contains("81") }
        // Polls the server through videoApi until the video is liked with 81 likes.
        waitFor("the like on the server", step = Duration.ofMillis(50)) {
            val detail = runBlocking { videoApi().videoDetail(VideoDetailRequest("v101")) }
            val video = ((detail as Result2.Success).value.data)!!.video
            video.likeStatus == 1 && video.likeCount == 81
        }
        // and in the stored video
        val stored = runBlocking(kotlinx.coroutines.Dispatchers.IO) { app.db.LanguageDatabase.videoDao.getVideoById("v101") }
        // A video missing from the database gives null, which fails against the pair.
        assertEquals(1 to 81, stored?.let { it.likeStatus to it.likeCount })
    }

    @Test
    fun aVideosPageRecreatedAsOnARotationShowsTheVideoAgain() {
        ARouter.getInstance().build("/video/detail").withString("extra_vid", "v101").navigation()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The controller is kept so the activity can be recreated, as on a rotation.
        val controller = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup()
        // the restored page finds its container in the new activity
        controller.recreate()
        // The fragment is looked up again after recreation, because the earlier instance belonged
        // to the destroyed activity.
        val list = controller.get().supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().single().binding.contentList
        waitFor("the video again", step = Duration.ofMillis(50)) { shown(list).contains("What the record primary turnout means, in ninety seconds.") }
        // isShown holds only when the list and all its ancestors are visible and attached to a
        // window.
        assertTrue("the page in the new activity's window", list.isShown)
    }

    @Test
    fun aTapOnPlayStartsThePlayerOnTheVideosUrlAndTheRowShowsItPlaying() {
        // the page shows a stored copy first: one that an earlier test stored names that test's server
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { app.db.LanguageDatabase.videoDao.run { getVideoById("v101")?.let { delete(it) } } }
        // Removing the stored copy first, as the line above does, means the page takes the media
        // URL from this test's server.
        ARouter.getInstance().build("/video/detail").withString("extra_vid", "v101").navigation()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().single().binding.contentList
        // Waits until the row with the thumbnail has been bound.
        waitFor("the player row", step = Duration.ofMillis(50)) { shown(list).isNotEmpty() && list.findViewById<View>(com.quadevik.livenews.video.R.id.thumbnail) != null }
        val thumbnail = list.findViewById<View>(com.quadevik.livenews.video.R.id.thumbnail)!!

        thumbnail.performClick()
        // The click has to have created the shared player by the time it returns, or the !! fails.
        val player = app.playback.PlayerViewManager.player!!
        // The player's media URI is built from this test's server base URL.
        assertEquals(start.server.baseUrl() + "media/v101.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        val playerView = list.findViewById<com.google.android.exoplayer2.ui.StyledPlayerView>(com.quadevik.livenews.video.R.id.exo_player_view)!!
        // what the row shows once the player plays (the generated video plays through in moments here)
        var rowWhilePlaying: List<Int>? = null
        // The listener records visibilities at the first moment of playing, before the short video
        // can finish.
        player.addListener(object : com.google.android.exoplayer2.Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The null check keeps only the first transition into playing.
                if (isPlaying && rowWhilePlaying == null) rowWhilePlaying = listOf(playerView.visibility, thumbnail.visibility)
            }
        })
        waitFor("the video playing", step = Duration.ofMillis(50)) { rowWhilePlaying != null }
        // the row swaps its thumbnail for the player
        assertEquals(listOf(View.VISIBLE, View.GONE), rowWhilePlaying)
        // The inline player view is bound to the shared player.
        assertEquals(player, playerView.player)

        // a single tap on the player shows its controls when hidden, hides them when shown
        val controlsShown = playerView.isControllerFullyVisible
        val t = android.os.SystemClock.uptimeMillis()
        // A down and an up at the same point with the same down time, 50 ms apart, make a single
        // tap.
        playerView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400f, 100f, 0))
        playerView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 400f, 100f, 0))
        // Idling a second lets the work posted by the tap run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        assertEquals(!controlsShown, playerView.isControllerFullyVisible)

        // full screen moves the player into a view over the page, in landscape; back returns it
        playerView.findViewById<View>(com.quadevik.livenews.video.R.id.exo_fullscreen_icon)!!.performClick()
        // Flattens a view tree into a list, the view itself first.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The full-screen view is the other StyledPlayerView bound to the same player; single()
        // fails if there is none or more than one.
        val full = views(activity.window.decorView).filterIsInstance<com.google.android.exoplayer2.ui.StyledPlayerView>().single { it.player == player && it != playerView }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(full.visibility, playerView.visibility))
        // Entering full screen asks for landscape.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        full.findViewById<View>(com.quadevik.livenews.video.R.id.back)!!.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(full.visibility, playerView.visibility))
        assertEquals(player, playerView.player)
        // Leaving full screen asks for portrait again, and the inline view has the player back.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        // playing again leaves one full-screen view over the page, the new player's
        thumbnail.performClick()
        // After a second playback, exactly one player view other than the inline one exists.
        assertEquals(1, views(activity.window.decorView).filterIsInstance<com.google.android.exoplayer2.ui.StyledPlayerView>().count { it != playerView })
    }

    @Test
    fun theDownloadButtonDownloadsTheVideoWhichTheDownloadsScreenListsAndItsEditIconLetsATapDelete() {
        // as the device does for the provider that the manifest declares
        Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider::class.java)
        // Registering OkDownloadProvider first sets up the download library as the device would.
        ARouter.getInstance().build("/video/detail").withString("extra_vid", "v101").navigation()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().single().binding.contentList
        waitFor("the video", step = Duration.ofMillis(50)) { shown(list).contains("What the record primary turnout means, in ninety seconds.") }

        // the server's file of the 95-second video
        val served = java.net.URL(start.server.baseUrl() + "media/v101.mp4").readBytes().size.toLong()
        // another download's record writes hold the writer while this one starts and ends
        val writer = java.util.concurrent.CountDownLatch(1)
        // writer.await() blocks the thread it runs on instead of suspending, so recordWrites stays
        // busy until countDown below.
        kotlinx.coroutines.CoroutineScope(com.quadevik.livenews.base.DownloadHelper.recordWrites).launch { writer.await() }
        // favorites_cl is the control that starts the download.
        list.findViewById<View>(com.quadevik.livenews.video.R.id.favorites_cl)!!.performClick()
        // The downloaded file reaches the served size while the record writes are still held.
        waitFor("the file", step = Duration.ofMillis(50)) { com.quadevik.livenews.base.DownloadHelper.tasks["v101"]?.file?.length() == served }
        // Releasing the latch lets the held writes and the download's record go ahead.
        writer.countDown()
        val dao = app.db.LanguageDatabase.downloadVideoDao()
        fun stored() = runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.findVideo("v101") }
        // Only after the release does the stored record reach the End status.
        waitFor("the finished download", step = Duration.ofMillis(50)) { stored()?.status == com.quadevik.livenews.base.DownloadStatus.End.status }
        // the page's download icon shows it downloaded
        waitFor("the icon downloaded", step = Duration.ofMillis(50)) {
            // Laying out again rebinds the rows, so the icon reflects the finished download.
            shown(list)
            // createdFromResId tells which resource the drawable was loaded from.
            shadowOf(list.findViewById<android.widget.ImageView>(com.quadevik.livenews.video.R.id.video_download_iv)!!.drawable).createdFromResId == com.quadevik.livenews.video.R.mipmap.ic_download_3_hover
        }
        // The stored URI's path is the local file the download wrote.
        val file = java.io.File(android.net.Uri.parse(stored()!!.storeUri).path!!)
        assertEquals(served, file.length())

        ARouter.getInstance().build("/video/download").navigation()
        shadowOf(Looper.getMainLooper()).idle()
        val downloads = Robolectric.buildActivity(
            com.quadevik.livenews.video.download.DownloadActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity,
        ).setup().get()
        // single() requires exactly one DownloadListFragment on the downloads screen.
        val screen = downloads.supportFragmentManager.fragments
            .filterIsInstance<com.quadevik.livenews.video.download.DownloadListFragment>().single().requireView()
        // Unlike texts, this skips any view, and its whole subtree, that is not VISIBLE, so hidden
        // rows and buttons are left out.
        fun visible(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { visible(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun downloadsShown(): List<String> = visible(screen)
        // Waits until the finished download appears in the list.
        waitFor("the download in the list", step = Duration.ofMillis(50)) { downloadsShown().contains("What the record primary turnout means, in ninety seconds.") }
        // the page fills the screen's width
        assertEquals(downloads.window.decorView.width, screen.width)
        // the row shows the file's size
        assertTrue(downloadsShown().toString(), downloadsShown().contains(com.quadevik.livenews.base.DownloadHelper.formatSize(file.length())))

        // a tap on the finished download plays its file in the offline player
        fun rows(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rows(g.getChildAt(it)) } }
        // Tapping the first row should start the offline player with the downloaded file.
        rows(screen)!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The player activity is built from the intent the tap started.
        val player = Robolectric.buildActivity(
            com.quadevik.livenews.video.download.DownloadPlayerActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity,
        ).setup()
        val offline = player.get()
        // The offline player plays the stored file's URI, not the server's URL.
        assertEquals(stored()!!.storeUri, offline.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Waits until playback reaches the end.
        waitFor("the downloaded video played", step = Duration.ofMillis(50)) { offline.player.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED }
        assertEquals(null, offline.player.playerError)
        // An end position of 95,000 ms is the full 95 seconds of the served video.
        assertEquals(95_000L, offline.player.currentPosition)
        // The offline player is attached to the page's player view.
        assertEquals(offline.player, offline.binding.playerView.player)
        // played again, full screen then back while it plays: the page's view gets the player back
        var inlineAfterFullscreen: Any? = "not yet"
        // On the first moment of playing, the listener enters full screen, presses back on the
        // decor view's last child, and records which player the page's view then holds.
        offline.player.addListener(object : com.google.android.exoplayer2.Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The "not yet" marker makes the listener act only once; every later event returns
                // early.
                if (!isPlaying || inlineAfterFullscreen != "not yet") return
                offline.binding.playerView.findViewById<View>(com.quadevik.livenews.video.R.id.exo_fullscreen_icon)!!.performClick()
                (offline.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) }.findViewById<View>(com.quadevik.livenews.video.R.id.back)!!.performClick()
                inlineAfterFullscreen = offline.binding.playerView.player
            }
        })
        // Pressing play and pause after the end starts playback again, which fires the listener.
        offline.binding.playerView.findViewById<View>(com.quadevik.livenews.video.R.id.exo_play_pause)!!.performClick()
        waitFor("the video played again", step = Duration.ofMillis(50)) { inlineAfterFullscreen != "not yet" }
        assertEquals(offline.player, inlineAfterFullscreen)
        // Pausing, stopping and destroying the controller ends the offline activity before the
        // delete steps.
        player.pause().stop().destroy()

        // one tap on the top-right icon shows the row's delete button, which a finger reaches (pressed, then lifted
        // off: no click); tapped again, the icon hides it; a finger's tap on the button shown again deletes
        val edit = screen.findViewById<View>(com.quadevik.livenews.video.R.id.right_iv)!!
        // The download list found by the rows helper; its first row is the one that gets deleted.
        val downloadRows = rows(screen)!!
        // Gives null while the list is animating, so the waits never read a row in the middle of
        // an animation.
        fun deleteButton(): View? = downloadRows.takeIf { !it.isAnimating }?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(com.quadevik.livenews.video.R.id.delete_btn_cl)
        tap(edit)
        // A positive width means the button has been laid out, not just made visible.
        waitFor("the delete button", step = Duration.ofMillis(50)) { deleteButton()?.let { it.isShown && it.width > 0 } == true }
        tap(deleteButton()!!, MotionEvent.ACTION_DOWN)
        // Idling 200 ms gives time for the pressed state, which a view in a scrolling container
        // sets only after a tap timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(deleteButton()!!.isPressed)
        // Cancelling ends the press without a click, so nothing is deleted.
        tap(deleteButton()!!, MotionEvent.ACTION_CANCEL)
        // A second tap on the icon hides the delete button.
        tap(edit)
        waitFor("the delete button hidden", step = Duration.ofMillis(50)) { deleteButton()?.isShown == false }
        tap(edit)
        waitFor("the delete button again", step = Duration.ofMillis(50)) { deleteButton()?.let { it.isShown && it.width > 0 } == true }
        // A full tap on the button shown again performs the delete.
        tap(deleteButton()!!)
        // Both the stored record and the downloaded file have to be gone.
        waitFor("the deleted download and its file", step = Duration.ofMillis(50)) { stored() == null && !file.exists() }
    }
}
