package app.database

import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * Reads and writes NewsTag rows. getById returns null when no row matches.
 */
interface NewsTagDao {
    fun insert(newsTag: NewsTag)

    fun getById(tagId: Long): NewsTag?
}
