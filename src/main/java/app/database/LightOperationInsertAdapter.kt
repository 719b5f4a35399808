/*
 * Binds all five LightOperation fields to an INSERT OR REPLACE statement, in the order of its
 * column list.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.base.network.light.LightOperation

class LightOperationInsertAdapter(variant: Int) : EntityInsertAdapter<Any>() {
    override fun bind(statement: SqlStatement, item: Any) {
        val entity = item as LightOperation
        // Parameter indexes are 1-based and must follow the column order written in createQuery.
        statement.bindText(1, entity.key)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.bodyParam)
        // SQLite has no boolean type, so strictMode is stored as 1 for true and 0 for false.
        val longValue: Int = if (entity.strictMode) 1 else 0
        statement.bindLong(4, longValue.toLong())
        statement.bindLong(5, entity.retryCount.toLong())
    }

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `LightOperation` (`key`,`type`,`bodyParam`,`strictMode`,`retryCount`) VALUES (?,?,?,?,?)"
}
