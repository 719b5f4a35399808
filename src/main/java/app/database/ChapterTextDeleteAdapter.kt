/*
 * Builds and binds the statement that deletes a ChapterText row by its chapterId. Only the key is
 * bound, so the entity's other fields are ignored.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.ChapterText

public class ChapterTextDeleteAdapter(
    capacity: Int
) : EntityDeleteOrUpdateAdapter<ChapterText>() {
    public override fun createQuery(): String = "DELETE FROM `ChapterText` WHERE `chapterId` = ?"

    public override fun bind(statement: SqlStatement, entity: ChapterText) {
        statement.bindText(1, entity.chapterId)
    }
}
