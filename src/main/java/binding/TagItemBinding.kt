/*
 * Holds a tag row's root and its name text view, for an adapter to fill.
 */
package binding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_news_detail_tag.xml, as feed.ui.TagAdapter builds it. */
class TagItemBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val tagNameTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the root as its concrete ConstraintLayout type.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
