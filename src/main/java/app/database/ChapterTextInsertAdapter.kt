/*
 * Binds every ChapterText field into an INSERT OR REPLACE, so a row that conflicts on a unique key
 * is overwritten rather than rejected.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.ChapterText

public class ChapterTextInsertAdapter(
    capacity: Int
) : EntityInsertAdapter<ChapterText>() {
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ChapterText` (`chapterId`,`bookId`,`chapterIndex`,`chapterSort`,`chapterTitle`,`isVip`,`hasPayed`,`chapterText`,`createdTime`,`chapterWordNum`,`chapterStatus`,`updatedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Parameter indexes must match the column list in createQuery, from 1 for chapterId to 12 for
     * updatedTime; adding a column means changing both.
     */
    public override fun bind(statement: SqlStatement, entity: ChapterText) {
        statement.bindText(1, entity.chapterId)
        statement.bindText(2, entity.bookId)
        // Int fields are widened with toLong because SQLite binds integers as 64-bit values.
        statement.bindLong(3, entity.chapterIndex.toLong())
        statement.bindLong(4, entity.chapterSort.toLong())
        statement.bindText(5, entity.chapterTitle)
        statement.bindLong(6, entity.isVip.toLong())
        statement.bindLong(7, entity.hasPayed.toLong())
        statement.bindText(8, entity.chapterText)
        // createdTime and updatedTime are already Long and are bound as they are.
        statement.bindLong(9, entity.createdTime)
        statement.bindLong(10, entity.chapterWordNum.toLong())
        statement.bindLong(11, entity.chapterStatus.toLong())
        statement.bindLong(12, entity.updatedTime)
    }
}
