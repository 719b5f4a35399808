/*
 * Holds the trending row's divider and its feedback recycler view beside the root. Both views are
 * public @JvmField fields, so Java reads them directly rather than through getters.
 */
package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_trending_now.xml, as its row builds it. */
class ItemTrendingBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val div: android.view.View,
    @JvmField val trendingRecyclerview: com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
