/*
 * Checks how stat events reach Firebase Analytics: the event name, the action, the set parameters
 * and the common values added to each. It also checks that nothing is logged without a
 * FirebaseApp. loggedAfter counts the events already logged, runs the block, and idles the main
 * looper so posted logging runs. It then returns only the new events. setUp clears the shared
 * commonBundle so no test sees one left by an earlier test.
 */
package app.report

import android.os.Looper
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadevik.livenews.main.stat.ChooseCityStatEvent
import com.quadevik.livenews.user.stat.MePageStatEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatEventReportTest {

    /**
     * These are getters, so each use reads the application of the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val firebase get() = FirebaseAnalytics.getInstance(context)

    @Before
    fun setUp() {
        AppUtils.init(context)
        AnalyticsEvent.commonBundle = null
    }

    private fun loggedAfter(block: () -> Unit): List<FirebaseAnalytics.LoggedEvent> {
        val before = firebase.loggedEvents.size
        block()
        shadowOf(Looper.getMainLooper()).idle()
        // Dropping the earlier count keeps events from earlier reports out of the result.
        return firebase.loggedEvents.drop(before)
    }

    @Test
    fun statEventReachesFirebaseWithNameActionParametersAndCommonValues() {
        // Delegates everything to VideoConverters except the ad value and the user id. 2,500,000
        // micros is expected back as "2.5", and 42 as "42".
        AnalyticsEvent.provider = object : TipHideListener by VideoConverters() {
            override fun getAdValueMicros() = 2_500_000L
            override fun getUserId() = 42L
        }
        val events = loggedAfter {
            ChooseCityStatEvent(ChooseCityStatEvent.Action.GEO).apply { contentParam.set("Lagos") }.report()
        }
        // Restores the plain provider so the overrides don't reach later tests.
        AnalyticsEvent.provider = VideoConverters()

        assertEquals(listOf("set_region_city"), events.map { it.name })
        val params = events[0].params
        assertEquals("geo", params.getString("action"))
        assertEquals("Lagos", params.getString("content"))
        assertEquals("2.5", params.getString("ad_value"))
        assertEquals("42", params.getString("uid"))
        assertEquals("gp", params.getString("app_channel"))
    }

    @Test
    fun actionValuesReportTheirValueStringAndNullDropsTheParameter() {
        val events = loggedAfter {
            RecommendFeedbackStatEvent(CommonEventValue.Feedback.HIDE).apply {
                typeKey.set(RecommendFeedbackStatEvent.Type.VIDEO)
                fromKey.set("home")
                // Setting null after "home" removes the parameter, as checked below.
                fromKey.set(null)
            }.report()
        }
        val params = events.single().params
        assertEquals("feedback_recommend", events.single().name)
        assertEquals("hide", params.getString("action"))
        assertEquals("video", params.getString("type"))
        assertFalse(params.containsKey("from"))
    }

    @Test
    fun withoutFirebaseAppNothingGoesToFirebase() {
        // With no FirebaseApp instance, the report must log nothing.
        FirebaseApp.clearInstancesForTest()
        val events = loggedAfter {
            ChooseCityStatEvent(ChooseCityStatEvent.Action.SEARCH).report()
        }
        assertEquals(emptyList<FirebaseAnalytics.LoggedEvent>(), events)
    }

    @Test
    fun sampledEventWithoutConfiguredRateReportsEveryTimeThroughTheDeferredPath() {
        val events = loggedAfter {
            // All three reports are expected to log. The looper idle in loggedAfter lets the
            // deferred sends run.
            repeat(3) { MePageStatEvent(CommonEventValue.Action.CLICK).report() }
        }
        assertEquals(List(3) { "me_page" }, events.map { it.name })
        assertEquals("click", events[0].params.getString("action"))
    }
}
