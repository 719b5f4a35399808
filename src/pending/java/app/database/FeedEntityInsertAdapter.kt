package app.database

import androidx.datastore.preferences.protobuf.m_2
import com.quadevik.livenews.feed.export.data.FeedEntity
import app.sqlite.SqlStatement

/**
 * Binds a FeedEntity into an INSERT OR REPLACE. Bind indices 1 to 3 follow the column order given
 * in e().
 */
class FeedEntityInsertAdapter(kind: Int) : m_2(kind) {
    public override fun a(statement: SqlStatement, value: Any) {
        val entity = value as FeedEntity
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.extra)
    }

    public override fun e(): String {
        return "INSERT OR REPLACE INTO `FeedEntity` (`id`,`type`,`extra`) VALUES (?,?,?)"
    }
}
