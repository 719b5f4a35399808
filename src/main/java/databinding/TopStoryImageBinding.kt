package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/top_story_item.xml, as its row builds it. */
class TopStoryImageBinding(
    private val rootView: com.quadevik.livenews.feed.ui.TopStoryView,
) : ViewBinding {
    override fun getRoot(): com.quadevik.livenews.feed.ui.TopStoryView = rootView
}
