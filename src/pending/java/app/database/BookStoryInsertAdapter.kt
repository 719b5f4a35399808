package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.story.export.data.BookStoryCollect

class BookStoryInsertAdapter(size: Int) : m_2(size) {

    override fun e(): String {
        // A row that conflicts on a unique key is replaced instead of raising an error, so
        // re-saving refreshes collectionTime.
        return "INSERT OR REPLACE INTO `BookStoryCollect` (`bookId`,`collectionTime`) VALUES (?,?)"
    }

    override fun a(statement: SqlStatement, entity: Any) {
        val typedEntity = entity as BookStoryCollect
        statement.bindString(1, typedEntity.bookId)
        statement.bindLong(2, typedEntity.collectionTime)
    }
}
