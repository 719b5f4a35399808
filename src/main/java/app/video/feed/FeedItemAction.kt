package app.video.feed

import app.discover.ui2.DiscoverMediaDelegate
import com.quadevik.livenews.feed.export.data.NewsTag
import viewholder.BindingViewHolder

/**
 * The follow callback of a Discover media tile (kind 1): the tag with its status toggled goes to the
 * delegate's detailAdapter at the holder's position when the follow changes.
 */
class FeedItemAction(
    private val tag: NewsTag,
    private val delegate: DiscoverMediaDelegate,
    private val holder: BindingViewHolder<*>,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(followed: Boolean) {
        if (kind == 1) delegate.detailAdapter.invoke(holder.bindingAdapterPosition, tag.copy(status = tag.toggleStatus()))
    }
}
