/*
 * Room adapter that updates a FeedEntity row: bind fills SET with id, type and extra, then binds
 * id and type again for WHERE, so the row is matched by, and keeps, the same key; a constraint
 * clash aborts the statement.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import com.quadevik.livenews.feed.export.data.FeedEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

class FeedEntityUpdateAdapter(kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    public override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as FeedEntity
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.extra)
        statement.bindText(4, entity.id)
        statement.bindLong(5, entity.type.toLong())
    }

    public override fun createQuery(): String {
        return "UPDATE OR ABORT `FeedEntity` SET `id` = ?,`type` = ?,`extra` = ? WHERE `id` = ? AND `type` = ?"
    }
}
