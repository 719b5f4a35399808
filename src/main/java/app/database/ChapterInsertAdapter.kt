/*
 * Writes a Chapter into the Chapter table with INSERT OR REPLACE, so a row that clashes on a
 * primary or unique key is deleted and the new row is inserted in its place. bind fills the twelve
 * placeholders in the same order as the column list.
 */
package app.database

import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.Chapter

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
class ChapterInsertAdapter(id: Int) : androidx.room.EntityInsertAdapter<Any>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `Chapter` (`chapterId`,`bookId`,`chapterIndex`,`chapterSort`,"+
                "`isVip`,`hasPayed`,`chapterTitle`,`createdTime`,`chapterWordNum`,`chapterStatus`,`updatedTime`,`version`) VALUES "+
                "(?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholders are 1-based and must follow the column list exactly. Integer fields are widened
     * with toLong so they can go through bindLong, and a null chapterTitle is stored as SQL NULL
     * rather than as text.
     */
    override fun bind(statement: SqlStatement, entity: Any) {

        val entity = entity as Chapter
        statement.bindText(1, entity.chapterId)
        statement.bindText(2, entity.bookId)
        statement.bindLong(3, entity.chapterIndex.toLong())
        statement.bindLong(4, entity.chapterSort.toLong())
        statement.bindLong(5, entity.isVip.toLong())
        statement.bindLong(6, entity.hasPayed.toLong())
        val _tmpChapterTitle: String? = entity.chapterTitle
        if (_tmpChapterTitle == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpChapterTitle)
        }
        statement.bindLong(8, entity.createdTime)
        statement.bindLong(9, entity.chapterWordNum.toLong())
        statement.bindLong(10, entity.chapterStatus.toLong())
        statement.bindLong(11, entity.updatedTime)
        statement.bindLong(12, entity.version.toLong())
    }


}
