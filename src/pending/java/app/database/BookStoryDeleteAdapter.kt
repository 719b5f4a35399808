package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.story.export.data.BookStory

class BookStoryDeleteAdapter(kind: Int) :
    m_2(kind) {

    /**
     * A row is deleted by bookId alone; all other entity fields are ignored.
     */
    override fun e(): String {
        return "DELETE FROM `BookStory` WHERE `bookId` = ?"
    }

    override fun a(
        statement: SqlStatement,
        o: Any?
    ) {
        // Binds only the key. The entity must carry the bookId of the row to remove.
        val entity = o as BookStory
        statement.bindString(1, entity.bookId)
    }
}
