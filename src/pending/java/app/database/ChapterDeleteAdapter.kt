package app.database

import app.sqlite.SqlStatement
import com.quadevik.livenews.story.export.data.Chapter

class ChapterDeleteAdapter(id: Int) : androidx.datastore.preferences.protobuf.m_2(id) {
    override fun e(): String {
        return "DELETE FROM `Chapter` WHERE `chapterId` = ?"
    }

    override fun a(statement: SqlStatement, entity: Any) {

        val entity = entity as Chapter
        // Rows match on chapterId alone; other fields of the entity play no part.
        statement.bindString(1, entity.chapterId)
    }
}
