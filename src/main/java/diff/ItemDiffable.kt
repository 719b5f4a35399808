package diff

/**
 * A video-list row that DiffUtil can compare with the row that replaces it, as
 * [com.quadevik.livenews.feed.export.data.DiffableItem] does for the other lists: rows are never
 * taken for the same row unless they say so.
 */
interface ItemDiffable {
    fun videoUniqueId(): String = ""

    fun areItemsTheSame(newItem: ItemDiffable): Boolean = false

    fun areContentsTheSame(newItem: ItemDiffable): Boolean

    fun getChangePayload(newItem: ItemDiffable): Any?
}
