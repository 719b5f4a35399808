/*
 * Room adapter that writes a FeedEntity as id, type and extra in placeholder order; INSERT OR
 * REPLACE means a row that clashes on a unique key is replaced rather than failing the write.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import com.quadevik.livenews.feed.export.data.FeedEntity
import androidx.sqlite.SQLiteStatement as SqlStatement

class FeedEntityInsertAdapter(kind: Int) : EntityInsertAdapter<Any>() {
    public override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as FeedEntity
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.extra)
    }

    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `FeedEntity` (`id`,`type`,`extra`) VALUES (?,?,?)"
    }
}
