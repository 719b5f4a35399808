package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_news_three_image.xml, as its row builds it. */
class ItemNewsThreeImageBinding(
    private val rootView: com.quadevik.livenews.feed.ui.NewsThreeImageView,
) : ViewBinding {
    val newsThreeImageView get() = rootView

    override fun getRoot(): com.quadevik.livenews.feed.ui.NewsThreeImageView = rootView
}
