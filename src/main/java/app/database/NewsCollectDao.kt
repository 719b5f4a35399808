/*
 * Reads and writes saved NewsCollect entries and News rows against the given RoomDatabase, sending
 * each call through performBlocking. Reads run read-only through query objects and cast what they
 * return; writes run on a writable connection inside a transaction.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.converter.NewsConverters
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsCollect

class NewsCollectDao(val db: RoomDatabase) : NewsDao {
    val insertionAdapter = NewsCollectInsertionAdapter(4)
    private val updateAdapter = NewsCollectUpdateAdapter(3)
    val converters = NewsConverters()

    @Suppress("UNCHECKED_CAST")
    override fun getAllNews(): List<News> {
        val isTransaction = true
        // Reuses the cutoff query with Long.MAX_VALUE, the largest Long, so no real collection
        // time lies above the cutoff.
        return performBlocking(db, isTransaction, false, NewsCollectQuery(Long.MAX_VALUE, this)) as List<News>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCollectedNewsBefore(timestamp: Long): List<News> {
        return performBlocking(
            db,
            true,
            false,
            NewsCollectQuery(timestamp, this)
        ) as List<News>
    }

    override fun getNewsById(newsId: String): News? {
        return performBlocking(
            db,
            true,
            false,
            NewsByIdQuery(newsId, converters)
        ) as News?
    }

    override fun saveCollect(collect: NewsCollect) {
        performBlocking(db, false, true, { insertionAdapter.insert(it, collect) })
    }

    override fun removeCollect(newsId: String) {
        // use closes the prepared statement after step even if step throws; a newsId with no saved
        // row deletes nothing.
        performBlocking(db, false, true, { it.prepare("DELETE FROM NewsCollect WHERE newsId =?").use { s -> s.bindText(1, newsId); s.step() } })
    }
}
