package ff

import com.quadevik.livenews.feed.export.data.DiffableItem

/** The row above the comments of a news: how many there are. */
data class CommentTitleItem(val commentNumber: Long) : DiffableItem {
    override val uniqueId: String get() = "comment_title"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem is CommentTitleItem

    override fun areContentsTheSame(newItem: DiffableItem) = newItem == this
}
