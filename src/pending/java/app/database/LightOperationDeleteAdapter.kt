package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.base.network.light.LightOperation

class LightOperationDeleteAdapter(variant: Int) : m_2(variant) {
    override fun a(statement: SqlStatement, item: Any) {
        val entity = item as LightOperation
        statement.bindString(1, entity.key)
    }

    /**
     * Only key is bound, so rows are matched by key alone and the other entity fields are ignored.
     */
    override fun e(): String = "DELETE FROM `LightOperation` WHERE `key` = ?"
}
