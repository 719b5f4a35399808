/*
 * Renders WelfareSignInDialog in a Robolectric FragmentActivity and checks its seven day masks,
 * its title and its button text. Each case builds a seven-day cycle with cycle, sets the dialog's
 * fields before it is shown and reads the views through the generated binding. The cases are:
 * before checking in with some days claimed, before checking in with none claimed, and after
 * today's check-in.
 */
package com.quadevik.livenews.task.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.task.export.SignInBean
import databinding.DialogWelfareSignInBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelfareSignInDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppUtils is initialised with the application before each test, ahead of any dialog being
        // shown.
        AppUtils.init(app)
    }

    /** A 7-day cycle with rewards 10..70 whose first [claimed] days are checked in. */
    private fun cycle(claimed: Int) = (1..7).map { SignInBean(it.toLong(), it, it * 10, if (it <= claimed) 1 else 0) }

    /**
     * The activity is fully set up (create, start, resume) before show is called, so the fragment
     * manager can commit the dialog.
     */
    private fun show(dialog: WelfareSignInDialog): DialogWelfareSignInBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager)
        // show commits a transaction rather than running it at once. Idling the main looper runs
        // it and creates the view, otherwise requireView would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return DialogWelfareSignInBinding.bind(dialog.requireView())
    }

    /**
     * The masks are listed in day order, so index i holds day i + 1's visibility.
     */
    private fun DialogWelfareSignInBinding.masks() =
        listOf(day1IvMask, day2IvMask, day3IvMask, day4IvMask, day5IvMask, day6IvMask, day7IvMask).map { it.visibility }

    @Test
    fun beforeCheckingInTheClaimedDaysAreUnmaskedAndTheTitleNamesTheLastClaimedReward() {
        val binding = show(WelfareSignInDialog().apply { signInList = cycle(claimed = 2) })

        // With claimed = 2, days 1 and 2 are unmasked (GONE) and days 3 to 7 stay masked. The
        // title's 20 coins is day 2's reward (2 * 10).
        assertEquals(listOf(View.GONE, View.GONE) + List(5) { View.VISIBLE }, binding.masks())
        assertEquals("Last check-in earned 20 coins, check in again today", binding.title.text.toString())
        assertEquals("Check in now", binding.tvSignIn.text.toString())
    }

    @Test
    fun withNoDayClaimedTheTitleFallsBackToMoreRewards() {
        val binding = show(WelfareSignInDialog().apply { signInList = cycle(claimed = 0) })

        // With nothing claimed, no "last reward" exists, so every mask stays and the title changes
        // wording.
        assertEquals(List(7) { View.VISIBLE }, binding.masks())
        assertEquals("Get more rewards", binding.title.text.toString())
    }

    @Test
    fun afterCheckingInTodaysDayIsUnmaskedAndTheButtonOffersMoreRewards() {
        // Signed in with currentDay = 2 and two days claimed, the expected masks show days 1 to 3
        // unmasked.
        val binding = show(WelfareSignInDialog().apply {
            signInList = cycle(claimed = 2)
            isSignedIn = true
            currentDay = 2
        })

        assertEquals(List(3) { View.GONE } + List(4) { View.VISIBLE }, binding.masks())
        assertEquals("Checked in successfully", binding.title.text.toString())
        assertEquals("Get more rewards", binding.tvSignIn.text.toString())
    }
}
