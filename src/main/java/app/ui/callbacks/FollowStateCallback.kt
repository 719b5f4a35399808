package app.ui.callbacks

import android.os.Bundle
import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * A follow changed on a DiscoverTypeAdapter row (FollowBinder's callback): the row's tag takes the
 * new status in the list, and the row redraws its follow button (payload "status", 1 followed).
 */
class FollowStateCallback(private val delegate: ItemViewDelegate<NewsTag, *>, private val tag: NewsTag) : (Boolean) -> Unit {
    override fun invoke(followed: Boolean) {
        val items = delegate.adapterItems.toMutableList()
        val position = items.indexOfFirst { it is NewsTag && it.id == tag.id && it.type == tag.type }
        if (position < 0) return
        val status = if (followed) 1 else 0
        items[position] = tag.copy(status = status)
        delegate.adapter.items = items
        delegate.adapter.notifyItemChanged(position, Bundle().apply { putInt("status", status) })
    }
}
