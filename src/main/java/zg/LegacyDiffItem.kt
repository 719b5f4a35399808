package zg

/**
 * Marks a book-list item that also compares itself with [LegacyDiffItem] arguments (its own
 * areItemsTheSame/areContentsTheSame/getChangePayload overloads); the interface declares none.
 */
interface LegacyDiffItem
