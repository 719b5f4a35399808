package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_story.xml, as its row builds it. */
class ItemStoryBinding(
    private val rootView: com.quadevik.livenews.feed.ui.StoryLeftSmallImageView,
) : ViewBinding {
    val storyView get() = rootView

    override fun getRoot(): com.quadevik.livenews.feed.ui.StoryLeftSmallImageView = rootView
}
