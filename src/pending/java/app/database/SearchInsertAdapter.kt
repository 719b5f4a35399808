package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import entity.FeedItemHolder

class SearchInsertAdapter(size: Int) : m_2(size) {

    override fun e(): String {
        // A row that conflicts on a unique key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `SearchEntity` (`content`,`timestamp`) VALUES (?,?)"
    }

    override fun a(statement: SqlStatement, entity: Any) {
        val typedEntity = entity as FeedItemHolder
        // Bind indexes are 1-based and follow the column order above.
        statement.bindString(1, typedEntity.content)
        statement.bindLong(2, typedEntity.timestamp)
    }
}
