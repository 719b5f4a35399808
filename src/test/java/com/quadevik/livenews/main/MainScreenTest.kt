package com.quadevik.livenews.main

import android.os.Looper
import app.network.ApiHosts
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.LaunchActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(300)
        assertEquals(android.view.View.GONE, activity.binding.overlayLayout.visibility)

        val fragment = activity.supportFragmentManager.findFragmentById(activity.binding.mainContainer.id) as MainFragment
        val tabs = fragment.binding.tabLayout
        val pager = fragment.binding.viewPager
        assertEquals(listOf("Home", "Video", "Discover", "Me"), fragment.tabsHolder.tabs.map { it.name })
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.view.performClick()
            idle()
            assertEquals(i, tabs.selectedTabPosition)
            assertEquals(i, pager.currentItem)
            assertNotNull(fragment.childFragmentManager.findFragmentByTag("f$i"))
        }
    }
}
