package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.story.export.data.ChapterText

public class ChapterTextInsertAdapter(
    capacity: Int
) : m_2<ChapterText>(capacity) {
    public override fun e(): String =
            "INSERT OR REPLACE INTO `ChapterText` (`chapterId`,`bookId`,`chapterIndex`,`chapterSort`,`chapterTitle`,`isVip`,`hasPayed`,`chapterText`,`createdTime`,`chapterWordNum`,`chapterStatus`,`updatedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Twelve binds follow the column order in e(). No field has a null branch, so every column
     * always gets a value.
     */
    public override fun a(statement: SqlStatement, entity: ChapterText) {
        statement.bindText(1, entity.chapterId)
        statement.bindText(2, entity.bookId)
        statement.bindLong(3, entity.chapterIndex)
        statement.bindLong(4, entity.chapterSort)
        statement.bindText(5, entity.chapterTitle)
        statement.bindLong(6, entity.isVip)
        statement.bindLong(7, entity.hasPayed)
        statement.bindText(8, entity.chapterText)
        statement.bindLong(9, entity.createdTime)
        statement.bindLong(10, entity.chapterWordNum)
        statement.bindLong(11, entity.chapterStatus)
        statement.bindLong(12, entity.updatedTime)
    }
}
