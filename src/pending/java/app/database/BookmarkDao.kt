package app.database

import app.feed.FeedItemHolder

/**
 * Items and list elements are nullable, so callers must handle null holders.
 */
interface BookmarkDao {
    fun getAll(): MutableList<FeedItemHolder?>

    fun getAllOrdered(): MutableList<FeedItemHolder?>


    fun deleteByKey(id: String?)

    fun delete(item: FeedItemHolder?)

    fun insert(item: FeedItemHolder?)
}
