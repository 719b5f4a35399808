/*
 * Contract for listing, ordering, inserting and deleting stored FeedItemHolder bookmarks, by item
 * or by key.
 */
package app.database

import entity.FeedItemHolder

interface BookmarkDao {
    fun getAll(): List<FeedItemHolder>

    fun getAllOrdered(): List<FeedItemHolder>


    fun deleteByKey(id: String)

    fun delete(item: FeedItemHolder)

    fun insert(item: FeedItemHolder)
}
