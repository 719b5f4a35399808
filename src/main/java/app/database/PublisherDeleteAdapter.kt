/*
 * Binds only a Publisher's mediaId to a DELETE statement, so every row with that mediaId is
 * removed.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.Publisher

class PublisherDeleteAdapter(variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, item: Any) {
        // item is typed Any, so anything other than a Publisher fails here with
        // ClassCastException.
        val entity = item as Publisher
        statement.bindLong(1, entity.mediaId)
    }

    override fun createQuery(): String = "DELETE FROM `Publisher` WHERE `mediaId` = ?"
}
