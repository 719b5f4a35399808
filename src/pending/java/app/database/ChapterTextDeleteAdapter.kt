package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.story.export.data.ChapterText

public class ChapterTextDeleteAdapter(
    capacity: Int
) : m_2<ChapterText>(capacity) {
    /**
     * Matches on chapterId alone, so the entity's bookId is not consulted.
     */
    public override fun e(): String = "DELETE FROM `ChapterText` WHERE `chapterId` = ?"

    public override fun a(statement: SqlStatement, entity: ChapterText) {
        statement.bindText(1, entity.chapterId)
    }
}
