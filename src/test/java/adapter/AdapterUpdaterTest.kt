/*
 * Checks that AdapterUpdater reports a first list as an insert and a list in which one book tag's
 * selection flipped as a single in-place change with a Bundle payload. An observer writes each
 * notification into events as text. Because the test loops until two events arrive, it pumps the
 * main looper between checks rather than asserting right after submitItems.
 */
package adapter

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.story.book.ItemDiffCallback
import com.quadevik.livenews.story.export.data.BookTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdapterUpdaterTest {
    /** What the adapter told the RecyclerView after each list it was given. */
    private val events = mutableListOf<String>()

    @Test
    fun aBookTagWhoseSelectionFlippedIsUpdatedInPlaceWithTheSelectedPayload() {
        val adapter = AdapterUpdater<DiffableItem>(ItemDiffCallback())
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart+$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart+$itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                // The payload is cast to Bundle, so a null or non-Bundle payload fails the test
                // with a cast error rather than a mismatch.
                events += "changed $positionStart+$itemCount selected=${(payload as Bundle).getBoolean("selected")}"
            }
        })
        adapter.submitItems(listOf(BookTag("1", "Romance"), BookTag("2", "Fantasy")))
        // The ids and names match the first list, and only tag "1" has selected set. The expected
        // result is one change at position 0 and no remove or insert.
        adapter.submitItems(listOf(BookTag("1", "Romance", selected = true), BookTag("2", "Fantasy")))

        // The 30 s deadline bounds the wait, so a missing notification ends in a failed assertion
        // instead of a hang.
        val deadline = System.currentTimeMillis() + 30_000
        while (events.size < 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The loop stops at two events, so anything reported later is not seen here.
        assertEquals(listOf("inserted 0+2", "changed 0+1 selected=true"), events)
        // The adapter's items must now be the second list's objects.
        assertEquals(true, (adapter.items[0] as BookTag).selected)
    }
}
