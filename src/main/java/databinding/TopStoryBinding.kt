/*
 * Holds one top story row's views, passed in at construction: source, image, time and title views,
 * under a TopStoryView root.
 */
package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/view_top_story.xml, as its row builds it. */
class TopStoryBinding(
    private val rootView: com.quadevik.livenews.feed.ui.TopStoryView,
    @JvmField val fromTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val storyIv: androidx.appcompat.widget.AppCompatImageView,
    @JvmField val timeTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val titleTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    /**
     * Typed as TopStoryView, so callers get the custom root without a cast.
     */
    override fun getRoot(): com.quadevik.livenews.feed.ui.TopStoryView = rootView
}
