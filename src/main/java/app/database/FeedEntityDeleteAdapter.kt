/*
 * Room adapter that deletes a FeedEntity row: bind casts the value to FeedEntity and fills the id
 * and type placeholders, so only a row matching both columns is removed.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import com.quadevik.livenews.feed.export.data.FeedEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

class FeedEntityDeleteAdapter(kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    public override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as FeedEntity
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.type.toLong())
    }

    public override fun createQuery(): String {
        return "DELETE FROM `FeedEntity` WHERE `id` = ? AND `type` = ?"
    }
}
