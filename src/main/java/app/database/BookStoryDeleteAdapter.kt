/*
 * Deletes the BookStory row whose bookId matches the one passed in.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.BookStory

class BookStoryDeleteAdapter(kind: Int) :
    EntityDeleteOrUpdateAdapter<Any>() {

    override fun createQuery(): String {
        return "DELETE FROM `BookStory` WHERE `bookId` = ?"
    }

    override fun bind(
        statement: SqlStatement,
        o: Any
    ) {
        val entity = o as BookStory
        // Only bookId is read, so the book's other fields play no part in the delete.
        statement.bindText(1, entity.bookId)
    }
}
