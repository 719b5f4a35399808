/*
 * Deletes one Chapter row per entity by binding its chapterId to the only placeholder; if no row
 * has that chapterId, nothing is deleted.
 */
package app.database

import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.Chapter

class ChapterDeleteAdapter(id: Int) : androidx.room.EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String {
        return "DELETE FROM `Chapter` WHERE `chapterId` = ?"
    }

    override fun bind(statement: SqlStatement, entity: Any) {

        val entity = entity as Chapter
        statement.bindText(1, entity.chapterId)
    }
}
