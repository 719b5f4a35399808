/*
 * Holds the views of a more-news row so an adapter can reach each one as a field without a lookup.
 * The views come to the constructor already found, and getRoot hands back the row's
 * ConstraintLayout.
 */
package binding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_news_more_news_item.xml, as feed.ui.MoreNewsAdapter builds it. */
class MoreNewsItemBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val commentTv: android.widget.TextView,
    @JvmField val div: android.view.View,
    @JvmField val newsFromTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val newsIv: androidx.appcompat.widget.AppCompatImageView,
    @JvmField val newsLikeTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val newsTimeTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val newsTitleTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    /**
     * This is ViewBinding's root, narrowed to the layout's real type.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
