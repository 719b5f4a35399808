package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import entity.FeedItemHolder

class SearchDeleteAdapter(size: Int) : m_2(size) {

    override fun e(): String {
        // Rows match on content alone, so the entity's timestamp is ignored.
        return "DELETE FROM `SearchEntity` WHERE `content` = ?"
    }

    override fun a(statement: SqlStatement, entity: Any) {
        val typedEntity = entity as FeedItemHolder
        statement.bindString(1, typedEntity.content)
    }
}
