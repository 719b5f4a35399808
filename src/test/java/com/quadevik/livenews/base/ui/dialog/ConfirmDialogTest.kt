/*
 * Shows ConfirmDialog in a fresh FragmentActivity, with Bundle arguments built from a map, and
 * checks its texts, its buttons and whether it can be cancelled. show records each callback as a
 * word in a shared list, so the order of clicks can be compared. The second test leaves out the
 * title and the cancel text; it expects both views hidden and the dialog to refuse cancelling.
 */
package com.quadevik.livenews.base.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    /**
     * bundleOf takes pairs, so the map is turned into an array of pairs and spread into it. The
     * callbacks append "confirm" or "cancel" to calls.
     */
    private fun show(args: Map<String, Any>, calls: MutableList<String>): ConfirmDialog {
        AppUtils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ConfirmDialog().apply {
            arguments = bundleOf(*args.toList().toTypedArray())
            onConfirmCallback = { calls += "confirm" }
            onCancelCallback = { calls += "cancel" }
        }
        dialog.show(activity.supportFragmentManager, "confirm")
        // Idling runs the pending show transaction, so requireView works when the dialog is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * requireViewById throws if the id is missing, so a layout without that view fails the test
     * here.
     */
    private fun ConfirmDialog.view(id: Int) = requireView().requireViewById<TextView>(id)

    @Test
    fun eachButtonRunsItsOwnCallback() {
        val calls = mutableListOf<String>()
        val dialog = show(
            mapOf("EXTRA_TITLE" to "Leave?", "EXTRA_CONTENT" to "Your draft is lost.",
                "EXTRA_CONFIRM_TEXT" to "Leave", "EXTRA_CANCEL_TEXT" to "Stay"), calls
        )
        assertEquals("Leave?", dialog.view(R.id.title).text.toString())
        assertEquals("Your draft is lost.", dialog.view(R.id.content).text.toString())

        dialog.view(R.id.cancel_tv).performClick()
        dialog.view(R.id.confirm_tv).performClick()

        // The confirm click still reaches its callback after cancel was clicked, and the calls
        // stay in click order.
        assertEquals(listOf("cancel", "confirm"), calls)
    }

    @Test
    fun withoutCancelTextOnlyTheConfirmButtonShowsAndTheDialogCannotBeCancelled() {
        val dialog = show(mapOf("EXTRA_CONTENT" to "Updated.", "EXTRA_CONFIRM_TEXT" to "OK"), mutableListOf())

        // With no EXTRA_TITLE given, the title view is hidden.
        assertEquals(View.GONE, dialog.view(R.id.title).visibility)
        assertEquals(View.GONE, dialog.view(R.id.cancel_tv).visibility)
        assertEquals(View.VISIBLE, dialog.view(R.id.confirm_tv).visibility)
        assertEquals(false, dialog.isCancelable)
    }
}
