package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.story.export.data.BookStoryCollect

class BookStoryUpdateAdapter(size: Int) : m_2(size) {

    public override fun e(): String {
        // OR ABORT makes a constraint violation abort this statement and undo its changes.
        return "UPDATE OR ABORT `BookStoryCollect` SET `bookId` = ?,`collectionTime` = ? WHERE `bookId` = ?"
    }

    public override fun a(statement: SqlStatement, value: Any) {
        val entity: BookStoryCollect = value as BookStoryCollect
        statement.bindString(1, entity.bookId)
        statement.bindLong(2, entity.collectionTime)
        // The WHERE key is bound from the same bookId as the SET value, so the key never changes
        // and only collectionTime is rewritten.
        statement.bindString(3, entity.bookId)
    }
}
