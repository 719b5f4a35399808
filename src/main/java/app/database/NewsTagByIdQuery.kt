/*
 * Looks up one NewsTag by id as a function of a SQLite connection, so it can be handed to
 * performBlocking, as NewsTagDaoImpl.getById does. invoke binds the id, resolves the nine column
 * positions by name and reads at most the first row into a NewsTag, returning null when nothing
 * matches. The statement is closed on every path, including a thrown exception.
 */
package app.database
import viewholder.fragmentBinding

import androidx.room.util.getColumnIndexOrThrow
import com.quadevik.livenews.feed.export.data.NewsTag
import androidx.sqlite.SQLiteConnection as StatementPreparer

/**
 * tagId is captured at construction, so the query object carries its argument into the connection
 * callback.
 */
class NewsTagByIdQuery(val tagId: Long) : Function1<StatementPreparer, NewsTag?> {
    override fun invoke(connection: StatementPreparer): NewsTag? {
        val sql = "SELECT * FROM NewsTag WHERE id =?"
        val _stmt = connection.prepare(sql)

        try {
            // Index 1 is the only placeholder in the query, and it must be bound before step runs
            // the statement.
            _stmt.bindLong(1, this.tagId)
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _cursorIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _cursorIndexOfFansCount: Int = getColumnIndexOrThrow(_stmt, "fansCount")
            val _cursorIndexOfViewCount: Int = getColumnIndexOrThrow(_stmt, "viewCount")
            val _cursorIndexOfPostCount: Int = getColumnIndexOrThrow(_stmt, "postCount")
            val tag: NewsTag?
            if (_stmt.step()) {
                val _tmpId: Long = _stmt.getLong(_cursorIndexOfId)
                val _tmpName: String = _stmt.getText(_cursorIndexOfName)
                // Integer columns are narrowed with toInt, so a stored fansCount of 2147483648
                // would read as -2147483648.
                val _tmpType: Int = _stmt.getLong(_cursorIndexOfType).toInt()
                val _tmpThumbnail: String = _stmt.getText(_cursorIndexOfThumbnail)
                val _tmpDescription: String = _stmt.getText(_cursorIndexOfDescription)
                val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
                val _tmpFansCount: Int = _stmt.getLong(_cursorIndexOfFansCount).toInt()
                val _tmpViewCount: Int = _stmt.getLong(_cursorIndexOfViewCount).toInt()
                val _tmpPostCount: Int = _stmt.getLong(_cursorIndexOfPostCount).toInt()
                tag = NewsTag(
                    _tmpId,
                    _tmpName,
                    _tmpType,
                    _tmpThumbnail,
                    _tmpDescription,
                    _tmpStatus,
                    _tmpFansCount,
                    _tmpViewCount,
                    _tmpPostCount
                )
            } else {
                // No matching row yields null rather than an exception.
                tag = null
            }

            return tag
        } finally {
            _stmt.close()
        }
    }
}
