/*
 * Binds all six Publisher fields to an INSERT OR REPLACE statement. The binding order follows the
 * column list in createQuery.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.Publisher

class PublisherInsertAdapter(variant: Int) : EntityInsertAdapter<Any>() {
    override fun bind(statement: SqlStatement, item: Any) {
        val entity = item as Publisher
        // Indexes are 1-based. Adding or reordering a column means changing both this binding and
        // the query text.
        statement.bindLong(1, entity.mediaId)
        statement.bindLong(2, entity.createTs)
        statement.bindText(3, entity.desc)
        statement.bindText(4, entity.logo)
        statement.bindText(5, entity.name)
        statement.bindLong(6, entity.followStatus.toLong())
    }

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Publisher` (`mediaId`,`createTs`,`desc`,`logo`,`name`,`followStatus`) VALUES (?,?,?,?,?,?)"
}
