/*
 * Binds InterestTagDelegate into a MultiTypeAdapter on a standalone RecyclerView and taps the
 * single tag row. The delegate's lambda collects every wrap it is handed. After the click the test
 * lays the list out again and expects three things: the wrap marked checked, the lambda called
 * exactly once with it, and the check mark visible where it was hidden before.
 */
package com.quadevik.livenews.discover.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drakeet.multitype.MultiTypeAdapter
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.discover.databinding.ItemInterestTagBinding
import com.quadevik.livenews.feed.export.data.NewsTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewholder.BindingViewHolder

@RunWith(RobolectricTestRunner::class)
class InterestTagDelegateTest {

    @Test
    fun tappingATagChecksItShowsTheMarkAndTellsTheDialog() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.init(app)
        val picked = mutableListOf<NewsTagWrap>()
        val adapter = MultiTypeAdapter()
        // The lambda passed to the delegate appends every reported wrap to picked, so a duplicate
        // report would show up as a second entry.
        adapter.register(NewsTagWrap::class.java, InterestTagDelegate { picked += it })
        val wrap = NewsTagWrap(NewsTag(202, "Elections", 1, "", "", 0, 0, 0, 0))
        adapter.items = listOf(wrap)
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
        }
        // Raw sizes are used as measure specs, then the list is laid out so the row's holder
        // exists. This runs again after the click, so any rebind shows in the views that are read.
        fun layout() = list.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // The holder at position 0 exists only after layout, so this must follow layout().
        fun binding() = (list.findViewHolderForAdapterPosition(0) as BindingViewHolder<*>).binding as ItemInterestTagBinding

        layout()
        assertEquals("Elections", binding().itemTv.text.toString())
        // The check mark starts hidden, so the later VISIBLE can only come from the click.
        assertEquals(View.GONE, binding().checkBox.visibility)

        binding().root.performClick()
        layout()

        assertTrue(wrap.isChecked)
        assertEquals(listOf(wrap), picked)
        assertEquals(View.VISIBLE, binding().checkBox.visibility)
    }
}
