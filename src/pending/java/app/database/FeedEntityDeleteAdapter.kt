package app.database

import androidx.datastore.preferences.protobuf.m_2
import com.quadevik.livenews.feed.export.data.FeedEntity
import app.sqlite.SqlStatement

/**
 * Matches on both id and type, so a row with the same id but a different type is left in place.
 */
class FeedEntityDeleteAdapter(kind: Int) : m_2(kind) {
    public override fun a(statement: SqlStatement, value: Any) {
        val entity = value as FeedEntity
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.type.toLong())
    }

    public override fun e(): String {
        return "DELETE FROM `FeedEntity` WHERE `id` = ? AND `type` = ?"
    }
}
