package entity

/**
 * One search-history entry (table `SearchEntity`): the searched text and when it was searched.
 */
data class FeedItemHolder(
    val content: String,
    val timestamp: Long,
)
