/*
 * Follow-toggle callback that passes the adapter's onTagClick two values: a copy of the tag with
 * its status toggled, and the holder's adapter position at the time of the call.
 */
package app.discover

import com.quadevik.livenews.feed.export.data.NewsTag
import viewholder.BindingViewHolder

class TagToggleAction(
    private val tag: NewsTag,
    private val adapter: TagAdapter,
    private val holder: BindingViewHolder<*>,
) : (Boolean) -> Unit {

    override fun invoke(followed: Boolean) {
        val newTag = tag.copy(status = tag.toggleStatus())
        adapter.onTagClick?.invoke(holder.bindingAdapterPosition, newTag)
    }
}
