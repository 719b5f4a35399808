/*
 * Supplies Room with a delete statement for SearchEntity that matches rows by content alone. It
 * binds the holder's content to the single placeholder, and the timestamp plays no part.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import entity.FeedItemHolder

class SearchDeleteAdapter(size: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    override fun createQuery(): String {
        return "DELETE FROM `SearchEntity` WHERE `content` = ?"
    }

    override fun bind(statement: SqlStatement, entity: Any) {
        val typedEntity = entity as FeedItemHolder
        statement.bindText(1, typedEntity.content)
    }
}
