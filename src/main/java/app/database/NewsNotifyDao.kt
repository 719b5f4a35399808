package app.database

import com.quadevik.livenews.feed.export.data.NewsNotifyItem

interface NewsNotifyDao {
    fun getAll(): List<NewsNotifyItem>

    fun insertNotify(notification: NewsNotifyItem)

    fun count(): Int

    fun clear()

    fun delete(notification: NewsNotifyItem)

    /** Removes the items cached more than 12 hours ago. */
    fun clearExpired()

    /**
     * This takes an ArrayList, so a read-only List must be copied first.
     */
    fun insertAllNotifies(list: ArrayList<NewsNotifyItem>?)
}
