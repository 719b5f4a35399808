/*
 * Rewrites every column of an existing Chapter row matched by chapterId. The first twelve
 * placeholders set the columns and the thirteenth, the WHERE key, gets chapterId again, so the key
 * itself never changes. An entity with no matching row updates nothing.
 */
package app.database

import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.Chapter

@Suppress("CAST_NEVER_SUCCEEDS")
class ChapterUpdateAdapter(id: Int) : androidx.room.EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * With OR ABORT, a constraint violation stops this statement and undoes its own change, while
     * earlier statements in the same transaction stay in place.
     */
    override fun createQuery(): String {
        return "UPDATE OR ABORT `Chapter` SET `chapterId` = ?,`bookId` = ?,`chapterIndex` = ?,`chapterSort` = ?" +
                ",`isVip` = ?,`hasPayed` = ?,`chapterTitle` = ?,`createdTime` = ?,`chapterWordNum` = ?,`chapterStatus` = ?,`updatedTime` = ?,`version` = ? WHERE `chapterId` = ?"
    }

    public override fun bind(statement: SqlStatement, entity: Any) {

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
        statement.bindText(13, entity.chapterId)
    }
}
