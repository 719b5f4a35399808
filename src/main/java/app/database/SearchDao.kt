/*
 * Implements the bookmark DAO over the SearchEntity table with Room's performBlocking. Reads run
 * read-only outside a transaction, and writes run inside a writable transaction.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.main.MainCallback
import entity.FeedItemHolder

class SearchDao(val database: RoomDatabase) : BookmarkDao {

    val insertAdapter = SearchInsertAdapter(4)
    val deleteAdapter = SearchDeleteAdapter(3)

    override fun getAllOrdered(): List<FeedItemHolder> {
        // Ascending order with LIMIT 1 returns at most the single oldest entry by timestamp.
        return performBlocking(database, true, false, SearchEntityQuery("SELECT * FROM SearchEntity ORDER BY timestamp LIMIT 1"))
    }

    override fun deleteByKey(content: String) {
        // Removes every row whose content equals the key. use closes the statement after its
        // single step.
        performBlocking(database, false, true, { it.prepare("DELETE FROM SearchEntity WHERE content =?").use { s -> s.bindText(1, content); s.step() } })
    }

    override fun getAll(): List<FeedItemHolder> {
        return performBlocking(database, true, false, SearchEntityQuery("SELECT * FROM SearchEntity ORDER BY timestamp DESC"))
    }

    override fun insert(entity: FeedItemHolder) {
        performBlocking(database, false, true, MainCallback(4, this, entity))
    }

    override fun delete(entity: FeedItemHolder) {
        // The adapter binds only the entity's content, so every row with that content is deleted.
        performBlocking(database, false, true, { deleteAdapter.handle(it, entity) })
    }
}
