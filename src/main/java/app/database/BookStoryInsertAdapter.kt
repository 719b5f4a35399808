/*
 * Supplies Room with the insert statement for BookStoryCollect rows and binds an entity's book id
 * and collection time to its two placeholders. With INSERT OR REPLACE, a conflicting row is
 * replaced instead of failing.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.BookStoryCollect

class BookStoryInsertAdapter(size: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `BookStoryCollect` (`bookId`,`collectionTime`) VALUES (?,?)"
    }

    override fun bind(statement: SqlStatement, entity: Any) {
        // Any entity that is not a BookStoryCollect throws ClassCastException here.
        val typedEntity = entity as BookStoryCollect
        statement.bindText(1, typedEntity.bookId)
        statement.bindLong(2, typedEntity.collectionTime)
    }
}
