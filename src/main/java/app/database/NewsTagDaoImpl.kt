/*
 * Room data access for NewsTag rows. The constructor keeps one insert-or-replace adapter, which
 * insert runs as writable work inside a transaction. getById hands the read to a NewsTagByIdQuery,
 * run as read-only work outside a transaction.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.feed.export.data.NewsTag
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.sqlite.SQLiteConnection as StatementPreparer

class NewsTagDaoImpl(__db: RoomDatabase) : NewsTagDao {
    val __db: RoomDatabase
    val __insertAdapterOfNewsTag: EntityInsertAdapter<Any>

    init {
        this.__db = __db
        // INSERT OR REPLACE: storing a tag whose id already exists replaces that row instead of
        // failing.
        this.__insertAdapterOfNewsTag = object : EntityInsertAdapter<Any>() {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `NewsTag` (`id`,`name`,`type`,`thumbnail`,`description`,`status`,`fansCount`,`viewCount`,`postCount`) VALUES (?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as NewsTag
                // Parameters bind in the column order of the INSERT; reordering one side without
                // the other would shift values into the wrong columns.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindLong(3, entity.type.toLong())
                statement.bindText(4, entity.thumbnail)
                statement.bindText(5, entity.description)
                statement.bindLong(6, entity.status.toLong())
                statement.bindLong(7, entity.fansCount.toLong())
                statement.bindLong(8, entity.viewCount.toLong())
                statement.bindLong(9, entity.postCount.toLong())
            }
        }
        // The delete and update adapters are built but never kept.
        object : EntityDeleteOrUpdateAdapter<Any>() {
            override fun createQuery(): String {
                return "DELETE FROM `NewsTag` WHERE `id` = ?"
            }

            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as NewsTag
                statement.bindLong(1, entity.id)
            }
        }
        object : EntityDeleteOrUpdateAdapter<Any>() {
            override fun createQuery(): String {
                // Binds all nine columns for SET, then the id again at index 10 for WHERE, so the
                // row is matched by its own id.
                return "UPDATE OR ABORT `NewsTag` SET `id` = ?,`name` = ?,`type` = ?,`thumbnail` = ?,`description` = ?,`status` = ?,`fansCount` = ?,`viewCount` = ?,`postCount` = ? WHERE `id` = ?"
            }

            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as NewsTag
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindLong(3, entity.type.toLong())
                statement.bindText(4, entity.thumbnail)
                statement.bindText(5, entity.description)
                statement.bindLong(6, entity.status.toLong())
                statement.bindLong(7, entity.fansCount.toLong())
                statement.bindLong(8, entity.viewCount.toLong())
                statement.bindLong(9, entity.postCount.toLong())
                statement.bindLong(10, entity.id)
            }
        }
    }

    /**
     * Stores one tag inside a writable transaction; an existing row with the same id is replaced.
     */
    override fun insert(newsTag: NewsTag) {
        performBlocking(this.__db, false, true) { connection ->
            this.__insertAdapterOfNewsTag.insert(connection, newsTag)
            Unit
        }
    }

    override fun getById(tagId: Long): NewsTag? {
        // Read-only, outside a transaction; the query object returns null when no row has this id,
        // and the cast keeps that null.
        return performBlocking(this.__db, true, false, NewsTagByIdQuery(tagId)) as NewsTag?
    }
}
