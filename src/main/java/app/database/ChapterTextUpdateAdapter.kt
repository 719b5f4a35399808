/*
 * Binds a ChapterText into an UPDATE that rewrites all twelve columns of the row whose chapterId
 * matches. OR ABORT makes a constraint conflict fail the statement.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.ChapterText

public class ChapterTextUpdateAdapter(
    capacity: Int
) : EntityDeleteOrUpdateAdapter<ChapterText>() {
    public override fun createQuery(): String =
            "UPDATE OR ABORT `ChapterText` SET `chapterId` = ?,`bookId` = ?,`chapterIndex` = ?,`chapterSort` = ?,`chapterTitle` = ?,`isVip` = ?,`hasPayed` = ?,`chapterText` = ?,`createdTime` = ?,`chapterWordNum` = ?,`chapterStatus` = ?,`updatedTime` = ? WHERE `chapterId` = ?"

    public override fun bind(statement: SqlStatement, entity: ChapterText) {
        // Parameters 1 to 12 fill the SET list in the order createQuery gives.
        statement.bindText(1, entity.chapterId)
        statement.bindText(2, entity.bookId)
        statement.bindLong(3, entity.chapterIndex.toLong())
        statement.bindLong(4, entity.chapterSort.toLong())
        statement.bindText(5, entity.chapterTitle)
        statement.bindLong(6, entity.isVip.toLong())
        statement.bindLong(7, entity.hasPayed.toLong())
        statement.bindText(8, entity.chapterText)
        statement.bindLong(9, entity.createdTime)
        statement.bindLong(10, entity.chapterWordNum.toLong())
        statement.bindLong(11, entity.chapterStatus.toLong())
        statement.bindLong(12, entity.updatedTime)
        // Parameter 13 is the WHERE key, the same chapterId bound at 1, so the matched row keeps
        // its id and only the other columns change.
        statement.bindText(13, entity.chapterId)
    }
}
