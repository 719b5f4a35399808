/*
 * Holds the top stories row's Lottie left arrow, its feedback recycler and tvMore beside the root.
 * tvMore is typed as a LinearLayoutCompat, so only container members are available on it without a
 * cast.
 */
package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_news_top_stories.xml, as its row builds it. */
class NewsTopStoriesItemBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val leftArrow: com.airbnb.lottie.LottieAnimationView,
    @JvmField val newsTopStoriesRecycler: com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView,
    @JvmField val tvMore: androidx.appcompat.widget.LinearLayoutCompat,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
