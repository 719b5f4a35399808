/*
 * Binds only a LightOperation's key to a DELETE statement, so a delete removes every row with that
 * key.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.base.network.light.LightOperation

class LightOperationDeleteAdapter(variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, item: Any) {
        // item is typed Any, so anything other than a LightOperation fails here with
        // ClassCastException.
        val entity = item as LightOperation
        statement.bindText(1, entity.key)
    }

    override fun createQuery(): String = "DELETE FROM `LightOperation` WHERE `key` = ?"
}
