/*
 * Updates the NewsCollect row whose id matches the entity and aborts the statement on a constraint
 * conflict.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.NewsCollect

class NewsCollectUpdateAdapter(kind: Int) :
    EntityDeleteOrUpdateAdapter<Any>() {

    override fun createQuery(): String {
        return "UPDATE OR ABORT `NewsCollect` SET `id` = ?,`newsId` = ?,`collectionTime` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SqlStatement, o: Any) {
        val entity = o as NewsCollect
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.newsId)
        statement.bindLong(3, entity.collectionTime)
        // Index 4 binds id again for the WHERE clause, so SET id writes back the same value; an id
        // with no row updates nothing.
        statement.bindLong(4, entity.id)
    }
}
