/*
 * Implements PublisherDao over a Room database. insert runs the insert adapter inside a writable
 * transaction. getByMediaId runs PublisherByMediaIdQuery read-only without a transaction and casts
 * the result to a nullable Publisher.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.feed.export.data.Publisher

@Suppress("CAST_NEVER_SUCCEEDS", "ktlint:standard:max-line-length")
class PublisherDaoImpl(val db: RoomDatabase) : PublisherDao {
    /**
     * Its statement is INSERT OR REPLACE, so a conflicting Publisher row is replaced instead of
     * failing.
     */
    val insertAdapter = PublisherInsertAdapter(4)

    init {
        // The delete and update adapters are created but not kept.
        PublisherDeleteAdapter(3)
        PublisherUpdateAdapter(3)
    }

    public override fun insert(data: Publisher) {
        performBlocking(db, false, true, { insertAdapter.insert(it, data) })
    }

    public override fun getByMediaId(mediaId: Long): Publisher? = performBlocking(db, true, false, PublisherByMediaIdQuery(mediaId)) as Publisher?
}
