package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_news_headline.xml, as its row builds it. */
class ItemNewsHeadlineBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val clContainer: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val newsFromTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val newsIv: androidx.appcompat.widget.AppCompatImageView,
    @JvmField val timeTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val newsTitleTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    /** The mask over the image (androidx.room.b_2 kind 7 sets its art when the row is selected). */
    val maskView: android.view.View get() = rootView.requireViewById(com.quadevik.livenews.feed.R.id.mask_view)

    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
