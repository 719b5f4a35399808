/*
 * Binds a LightOperation to an UPDATE OR ABORT statement that rewrites all five columns of the row
 * with the same key.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.base.network.light.LightOperation

class LightOperationUpdateAdapter(variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, item: Any) {
        val entity = item as LightOperation
        statement.bindText(1, entity.key)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.bodyParam)
        val longValue: Int = if (entity.strictMode) 1 else 0
        statement.bindLong(4, longValue.toLong())
        statement.bindLong(5, entity.retryCount.toLong())
        // The key is bound twice. Index 1 sets the column and index 6 selects the row. Both take
        // the same value, so an update never changes a row's key.
        statement.bindText(6, entity.key)
    }

    override fun createQuery(): String =
        "UPDATE OR ABORT `LightOperation` SET `key` = ?,`type` = ?,`bodyParam` = ?,`strictMode` = ?,`retryCount` = ? WHERE `key` = ?"
}
