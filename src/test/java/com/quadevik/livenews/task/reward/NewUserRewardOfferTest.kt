/*
 * Starts MainActivity and waits for the new-user reward offer dialog, found by its fragment tag,
 * under the emulated main-looper clock. offerAtStart counts emulated time only after the reward
 * status cache has been filled, so the offer's own delay is measured from the moment the status is
 * known. A 30-second wall-clock cap stops the loop if nothing arrives. The test taps the offer's
 * join button, checks it opens the reward page and closes, then checks that a second start offers
 * nothing.
 */
package com.quadevik.livenews.task.reward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.quadevik.livenews.main.MainActivity
import com.quadevik.livenews.task.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Rule
import com.quadevik.livenews.TestApp

@RunWith(RobolectricTestRunner::class)
class NewUserRewardOfferTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp()

    /** The main screen, with the offer it shows within [seconds] of its start (null if none). */
    private fun offerAtStart(seconds: Long): Pair<FragmentActivity, NewUserRewardDialog?> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast is nullable, so the lambda answers null until a fragment with that tag has been
        // added.
        val offer = { main.supportFragmentManager.findFragmentByTag("NewUserRewardDialog") as NewUserRewardDialog? }
        val end = System.currentTimeMillis() + 30_000
        // idled is the emulated time in milliseconds counted since the status became known.
        var idled = 0L
        // the status comes from the server first, then the offer waits its first_open_time (30 s)
        while (offer() == null && idled < seconds * 1000 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Each pass advances the looper by 500 ms but counts it only once the status cache is
            // non-empty. seconds = 31, for example, allows 62 counted passes (31 000 ms).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (NewUserRewardManager.newUserRewardStatusCache.isEmpty.not()) idled += 500
        }
        return main to offer()
    }

    @Test
    fun aNewUserIsOfferedTheRewardOnceAndTheOfferOpensTheRewardPage() {
        val (_, offer) = offerAtStart(31)
        val dialog = offer!!.dialog!!
        assertEquals("Join now", dialog.findViewById<android.widget.TextView>(R.id.join_tv)!!.text.toString())

        dialog.findViewById<android.view.View>(R.id.join_tv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NewUserRewardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // After the join tap the dialog is gone or no longer showing.
        assertNull(offer.dialog?.takeIf { it.isShowing })

        // within its interval (a day) the next start offers nothing
        assertNull(offerAtStart(61).second)
    }
}
