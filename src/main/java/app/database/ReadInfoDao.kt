/*
 * Contract to list all stored ReadInfo records, insert one, or clear them all.
 */
package app.database

import com.quadevik.livenews.feed.export.data.ReadInfo

interface ReadInfoDao {
    fun getAll(): List<ReadInfo>
    fun insert(readInfo: ReadInfo)
    fun deleteAll()
}
