/*
 * Covers MainActivity's start-up paths against one NewsServer shared by the class: the launcher
 * handoff and the tabs, a deep link through SchemeFilterActivity, the update dialog chosen by
 * installed version code, and the ongoing news-bar notification whose tap leads to an article.
 * Robolectric records started activities instead of launching them, so the tests read the next
 * started intent from the application shadow and build that activity themselves. idle advances the
 * paused main looper, and the poll loops pair it with short real sleeps so network work off the
 * main thread can finish.
 */
package com.quadevik.livenews.main

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.push.PushSettings
import app.network.ApiHosts
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.LaunchActivity
import com.quadevik.livenews.base.dialog.UpgradeDialog
import com.quadevik.livenews.base.newsbar.NewsBarService
import com.quadevik.livenews.feed.detail.NewsDetailActivity
import com.quadevik.livenews.base.router.SchemeFilterActivity
import com.quadevik.livenews.video.detail.VideoDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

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
        }
    }

    private fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @Test
    fun launcherOpensTheMainScreenWhoseSplashEndsOnItsTabsAndEachTabShowsItsPage() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // LaunchActivity must hand off to MainActivity. Its intent is reused below so the main
        // screen gets whatever it carries.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(300)
        assertEquals(View.GONE, activity.binding.overlayLayout.visibility)
        // first start: the notification prompt follows the splash; rejecting it is kept
        assertEquals(View.VISIBLE, activity.binding.permissionLayout.visibility)
        activity.binding.permissionReject.performClick()
        assertEquals(View.GONE, activity.binding.permissionLayout.visibility)
        assertTrue(PushSettings().permissionRequested)
        assertFalse(PushSettings().switchSystemPush)

        val fragment = activity.supportFragmentManager.findFragmentById(activity.binding.mainContainer.id) as MainFragment
        val tabs = fragment.binding.tabLayout
        val pager = fragment.binding.viewPager
        // Tab index i must select pager item i and create a child fragment tagged "f" followed by
        // i, which the loop checks for each tab.
        assertEquals(listOf("Home", "Video", "Discover", "Me"), fragment.tabsHolder.tabs.map { it.name })
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.view.performClick()
            idle()
            assertEquals(i, tabs.selectedTabPosition)
            assertEquals(i, pager.currentItem)
            assertNotNull(fragment.childFragmentManager.findFragmentByTag("f$i"))
        }
    }

    @Test
    fun deepLinkOpensItsRouteWithItsParametersOverTheMainScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/video/detail?videoId=v1"))
        // the link starts the app: nothing of it is open under the link's screen
        val controller = Robolectric.buildActivity(SchemeFilterActivity::class.java, link)
        // Set before setup, so the value is already in place when the activity's lifecycle runs.
        shadowOf(controller.get()).setIsTaskRoot(true)
        controller.setup()

        // the latest start comes first: the route, then the main screen under it
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val route = started.nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, route.component?.className)
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity?.component?.className)
        // The route's query parameter arrives as a string extra of the same name.
        assertEquals("v1", route.getStringExtra("videoId"))
        // The filter activity finishes itself after starting both screens.
        assertTrue(controller.get().isFinishing)
    }

    /** Opens the main screen with [installed] as the app's version code; returns the update dialog shown within [ms]. */
    private fun upgradeDialogAtStart(installed: Long, ms: Long): UpgradeDialog? {
        val app = RuntimeEnvironment.getApplication()
        // The version code is set on the package manager shadow before the activity is built, so
        // any check made during start-up reads it. The loop returns the first fragment tagged
        // UpgradeDialog, or null at the deadline.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = installed
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            idle(20)
            (activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog?)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun theMainScreenShowsTheUpdateDialogOnlyWhenTheServerNamesANewerVersion() {
        // the server names release 376, which is the app's own version
        assertNull(upgradeDialogAtStart(376, 3_000))
        // The absent case uses a short 3 s window, since it can only end by timing out. Version
        // 310 is lower than 376, so the dialog must appear within 30 s.
        assertNotNull(upgradeDialogAtStart(310, 30_000))
    }

    @Test
    fun theNewsBarShowsTheServersNewsFromTheStartAndItsTapOpensTheArticle() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var bar: Notification? = null
        val until = System.currentTimeMillis() + 30_000
        while (bar == null && System.currentTimeMillis() < until) {
            idle(20)
            // Polled by the service's notification id until the notification is posted.
            bar = notifications.getNotification(NewsBarService.notificationId)
            Thread.sleep(20)
        }
        val headline = shadowOf(bar!!).contentText.toString()
        assertTrue(headline.isNotEmpty())
        // FLAG_ONGOING_EVENT makes the notification one the user cannot dismiss.
        assertTrue(bar.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // The content PendingIntent is not fired. Its saved intent is handed straight to
        // SchemeFilterActivity, and the article activity that it starts is built next.
        Robolectric.buildActivity(SchemeFilterActivity::class.java, shadowOf(bar.contentIntent).savedIntent).setup()
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val title = article.requireViewById<TextView>(com.quadevik.livenews.feed.R.id.news_title_layout)
        val shown = System.currentTimeMillis() + 30_000
        while (title.text.isEmpty() && System.currentTimeMillis() < shown) {
            idle(20)
            Thread.sleep(20)
        }
        // The article's loaded title must equal the notification's text.
        assertEquals(headline, title.text.toString())
    }
}
