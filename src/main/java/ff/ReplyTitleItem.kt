package ff

import com.quadevik.livenews.feed.export.data.DiffableItem

/** The row above the replies of a comment. */
object ReplyTitleItem : DiffableItem {
    override val uniqueId: String get() = "reply_title"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem === this

    override fun areContentsTheSame(newItem: DiffableItem) = newItem === this
}
