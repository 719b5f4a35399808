/*
 * Checks that the app's start-up leaves a region chosen and today's date stored as the install
 * day, and that a reported stat event reaches the replacement server. The companion starts one
 * server for the whole class and points ApiHosts.baseUrl at it, so the event report goes there.
 * The server is stopped once all tests have run. The test reports a feedback event, runs the main
 * looper so the report can go out, and then polls the server for the recorded event.
 */
package app.lifecycle

import android.os.Looper
import app.ads.state.AdStorage
import app.network.ApiHosts
import com.fenmero.framework.frame.utils.TimeUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.AppLocalConfigManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Application (LiveNewsApplication, from the manifest) runs the start-up jobs before each test. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {

    companion object {
        private lateinit var server: NewsServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = NewsServer().start()
            // Must be set before any report is sent, or the event would go to the default host.
            ApiHosts.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun startUpPicksTheRegionKeepsTheInstallDayAndStartsTheEventReportToTheBackend() {
        assertTrue(AppLocalConfigManager.currentCountryLang.country.isNotEmpty())
        assertEquals(TimeUtils.formatDate(System.currentTimeMillis()), AdStorage().deviceInstallDay)

        RecommendFeedbackStatEvent(CommonEventValue.Feedback.HIDE).apply {
            typeKey.set(RecommendFeedbackStatEvent.Type.VIDEO)
        }.report()
        shadowOf(Looper.getMainLooper()).idle()
        val until = System.currentTimeMillis() + 30_000
        // Polls every 20 ms until any event arrives or 30 s pass. On a timeout the loop just ends,
        // and the single() below fails.
        while (server.reportedEvents().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)

        // single fails if there is no feedback_recommend event or more than one.
        val event = server.reportedEvents().single { it["event"].asString == "feedback_recommend" }
        val properties = event.getAsJsonObject("properties")
        assertEquals("hide", properties["action"].asString)
        assertEquals("video", properties["type"].asString)
        // The channel is added by the reporting path, not set on the event above.
        assertEquals("gp", properties["app_channel"].asString)
        assertTrue(event["distinct_id"].asString.isNotEmpty())
    }
}
