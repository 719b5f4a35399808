/*
 * Deletes one PushMessage row per entity by binding its pushId as a Long to the only placeholder;
 * an entity whose pushId matches no row leaves the table unchanged.
 */
package app.database

import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.base.push.data.PushMessage

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "NAME_SHADOWING", "LocalVariableName")
class PushMessageDeleteAdapter : androidx.room.EntityDeleteOrUpdateAdapter<Any> {

    constructor(id: Int) : super()

    override fun createQuery(): String =
        "DELETE FROM `PushMessage` WHERE `pushId` = ?"

    override fun bind(statement: SqlStatement, entity: Any) {
        val entity = entity as PushMessage
        statement.bindLong(1, entity.pushId)
    }
}
