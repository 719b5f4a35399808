/*
 * Binds a free chapter and a VIP chapter into the same ChapterAdapter row and checks the lock
 * label, the trimmed title and the effect of marking book "b1" paid in PaymentStore. It also
 * checks that a tap on the row hands the last bound chapter to the adapter's click callback.
 */
package app.book.chapter

import android.view.View
import android.widget.FrameLayout
import app.settings.PaymentStore
import com.quadevik.livenews.story.export.data.Chapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storyui.ChapterItemBinding
import viewholder.BindingViewHolder
import org.junit.Rule
import com.quadevik.livenews.TestApp

@RunWith(RobolectricTestRunner::class)
class ChapterAdapterTest {
    /**
     * Starts the test app without a server for each test.
     */
    @get:Rule val start = TestApp(withServer = false)
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aVipChapterShowsLockedUntilItsBookIsUnlockedAndATapHandsTheChapterOn() {
        val tapped = mutableListOf<Chapter>()
        // The first argument is a lambda returning a fixed colour int. The second records every
        // chapter passed to the click callback in tapped.
        val adapter = ChapterAdapter({ 0xFF432F16.toInt() }, { chapter: Chapter -> tapped += chapter })
        // The holder is a BindingViewHolder whose binding is a ChapterItemBinding, which lets the
        // test read the row's views directly.
        val holder = adapter.onCreateViewHolder(context, FrameLayout(context))
        val binding = (holder as BindingViewHolder<*>).binding as ChapterItemBinding
        // The spaces around the title are there to show that the row trims them.
        val free = Chapter("b1-1", "b1", chapterIndex = 0, chapterTitle = " Opening ")
        val vip = Chapter("b1-5", "b1", chapterIndex = 4, isVip = 1, chapterTitle = "The Vault")

        adapter.onBindViewHolder(holder, free)
        // A chapter that is not VIP hides the lock label entirely.
        assertEquals(View.GONE, binding.unlocked.visibility)
        assertEquals("Opening", binding.sectionName.text.toString())

        adapter.onBindViewHolder(holder, vip)
        assertEquals(View.VISIBLE, binding.unlocked.visibility)
        assertEquals("Locked", binding.unlocked.text.toString())

        // The rewarded unlock marks the whole book.
        PaymentStore("b1").isPayed = true
        // The same VIP chapter, rebound after its book id is marked paid, reads "Unlocked". The
        // label therefore follows the book's paid state and is not cached in the holder.
        adapter.onBindViewHolder(holder, vip)
        assertEquals("Unlocked", binding.unlocked.text.toString())

        // The click goes to the row last bound with vip, so vip is what the callback must receive.
        binding.root.performClick()
        assertEquals(listOf(vip), tapped)
    }
}
