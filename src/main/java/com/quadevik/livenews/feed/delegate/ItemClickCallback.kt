package com.quadevik.livenews.feed.delegate

import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.video.export.data.Video
import videofeed.VideoFeedCallback as VideoDelegate
import com.quadevik.livenews.feed.delegate.NewsTwoImageDelegate as NewsFeedDelegate
import viewholder.BindingViewHolder

/**
 * Routes a click by kind. Kind 0 sends a News item and the tapped NewsTag to the
 * NewsTwoImageDelegate fragment. Any other kind sends a Video item and the holder's position to
 * the VideoFeedCallback listener.
 */
class ItemClickCallback(
    private val delegate: com.drakeet.multitype.ItemViewDelegate<*, *>,
    private val item: Any,
    private val holder: BindingViewHolder<*>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // In this branch the callback argument must be a NewsTag. The other branch ignores
                // it.
                val tag = p1 as NewsTag
                val fragment = (delegate as NewsFeedDelegate).fragment
                holder.bindingAdapterPosition
                fragment.onTagClicked(item as News, tag)
            }
            else -> {
                // Casting through Any lets the compiler accept a cast to a type unrelated to
                // ItemViewDelegate. It still throws at runtime if the delegate is not a
                // VideoFeedCallback.
                val presenter = (delegate as Any as VideoDelegate).listener
                // Read when the click happens, so the position follows later moves; it is -1 if
                // the holder has been detached.
                val position = holder.bindingAdapterPosition
                presenter.onVideoClicked(item as Video, position)
            }
        }
    }
}
