package feeditem

import com.quadevik.livenews.feed.export.data.DiffableItem

/** The reading-task row of the home list. */
object ReadTaskItem : DiffableItem {
    override val uniqueId: String get() = "read_task"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem === this

    override fun areContentsTheSame(newItem: DiffableItem) = newItem === this
}
