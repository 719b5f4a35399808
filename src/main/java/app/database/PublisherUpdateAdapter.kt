/*
 * Binds a Publisher to an UPDATE OR ABORT statement that rewrites all six columns of the row with
 * the same mediaId.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.Publisher

class PublisherUpdateAdapter(variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, item: Any) {
        val entity = item as Publisher
        statement.bindLong(1, entity.mediaId)
        statement.bindLong(2, entity.createTs)
        statement.bindText(3, entity.desc)
        statement.bindText(4, entity.logo)
        statement.bindText(5, entity.name)
        statement.bindLong(6, entity.followStatus.toLong())
        // mediaId is bound twice. Index 1 sets the column and index 7 selects the row. Both are
        // equal, so an update never changes a row's mediaId.
        statement.bindLong(7, entity.mediaId)
    }

    override fun createQuery(): String =
        "UPDATE OR ABORT `Publisher` SET `mediaId` = ?,`createTs` = ?,`desc` = ?,`logo` = ?,`name` = ?,`followStatus` = ? WHERE `mediaId` = ?"
}
