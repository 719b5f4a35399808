/*
 * Supplies Room with the insert statement for SearchEntity, binding a holder's content and
 * timestamp in that order. With INSERT OR REPLACE, a row that conflicts on a key or unique
 * constraint is replaced rather than rejected.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import entity.FeedItemHolder

class SearchInsertAdapter(size: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `SearchEntity` (`content`,`timestamp`) VALUES (?,?)"
    }

    override fun bind(statement: SqlStatement, entity: Any) {
        val typedEntity = entity as FeedItemHolder
        statement.bindText(1, typedEntity.content)
        statement.bindLong(2, typedEntity.timestamp)
    }
}
