/*
 * Tests UpdateManager's check against the TestApp rule's server, which the helper's comment
 * describes as offering release 376 with a minimum of 300. check sets the installed version code,
 * waits for the callback's two flags, and idles the main looper so any dialog transaction commits.
 * It then looks the dialog up by its tag. A newer release gives a dialog that can be cancelled,
 * and an equal one gives no dialog. Below the minimum, the dialog has no cancel button and cannot
 * be cancelled.
 */
package com.quadevik.livenews.base.update

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.UpgradeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.discover.main.tap

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    @get:Rule val start = TestApp()

    /** Checks with the server (release 376, minimum 300) and returns the check's answer and the dialog it left. */
    private fun check(installed: Int): Pair<Pair<Boolean, Boolean>?, UpgradeDialog?> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The check compares the server's versions with this override, so it must be set before
        // checkUpdate runs.
        UpdateManager.installedVersionCode = installed
        var answer: Pair<Boolean, Boolean>? = null
        UpdateManager.checkUpdate(activity) { ok, has -> answer = ok to has }
        waitFor { answer != null }
        shadowOf(Looper.getMainLooper()).idle()
        // The cast is to a nullable type, so when no fragment is tagged UpgradeDialog the helper
        // returns null instead of throwing.
        return answer to activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog?
    }

    @Test
    fun aNewerVersionShowsTheUpgradeDialogAndTheSameVersionNone() {
        // 310 lies between the minimum 300 and the release 376, so an optional update is offered:
        // both flags are true, and the dialog keeps its cancel button.
        val (newer, dialog) = check(310)
        assertEquals(true to true, newer)
        val view = dialog!!.requireView()
        assertEquals("LiveNews 3.7.6", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Faster feed and offline reading.", view.findViewById<TextView>(R.id.content)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cancel_tv)!!.visibility)
        // "Later" closes it
        tap(view.findViewById<View>(R.id.cancel_tv)!!)
        // After the tap the dialog is no longer added, so the second check below starts with no
        // dialog left over.
        assertFalse(dialog.isAdded)

        // With 376 installed, the flag named ok stays true while the flag named has turns false,
        // and no dialog is shown.
        val (same, none) = check(376)
        assertEquals(true to false, same)
        assertNull(none)
    }

    @Test
    fun belowTheMinimumVersionTheUpdateIsForcedAndCannotBeCancelled() {
        // 200 is below the minimum of 300, which forces the update.
        val (_, dialog) = check(200)
        assertEquals(View.GONE, dialog!!.requireView().findViewById<View>(R.id.cancel_tv)!!.visibility)
        assertEquals(false, dialog.isCancelable)
    }
}
