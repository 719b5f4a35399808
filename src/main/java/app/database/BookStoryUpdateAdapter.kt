/*
 * Supplies Room with the update statement for BookStoryCollect rows. Bind fills the new book id
 * and collection time, then the book id again for the WHERE match, so the row is located by the
 * entity's own book id.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.BookStoryCollect

class BookStoryUpdateAdapter(size: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    public override fun createQuery(): String {
        return "UPDATE OR ABORT `BookStoryCollect` SET `bookId` = ?,`collectionTime` = ? WHERE `bookId` = ?"
    }

    public override fun bind(statement: SqlStatement, value: Any) {
        val entity: BookStoryCollect = value as BookStoryCollect
        statement.bindText(1, entity.bookId)
        statement.bindLong(2, entity.collectionTime)
        // The third placeholder is the WHERE clause. OR ABORT makes a constraint violation abort
        // this statement.
        statement.bindText(3, entity.bookId)
    }
}
