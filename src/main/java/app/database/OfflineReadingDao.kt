/*
 * Storage contract for offline DownloadItem records: listing, lookup by id or category, read-flag
 * updates, inserts and deletes.
 */
package app.database

import download.DownloadItem

interface OfflineReadingDao {
    fun getAll(): List<DownloadItem?>

    fun getById(id: String): DownloadItem?

    fun getByCategory(category: String): List<DownloadItem?>

    fun deleteAll()

    fun updateReaded(readed: Int, newsId: String)

    fun insert(item: DownloadItem?)

    fun delete(item: DownloadItem?)
}
