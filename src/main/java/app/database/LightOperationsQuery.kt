package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.base.network.light.LightOperation

/** Reads every queued [LightOperation], in no set order; an empty table gives an empty list. */
class LightOperationsQuery : Function1<SQLiteConnection, List<LightOperation>> {
    override fun invoke(connection: SQLiteConnection): List<LightOperation> {
        val statement = connection.prepare("SELECT * FROM LightOperation")
        try {
            val key = getColumnIndexOrThrow(statement, "key")
            val type = getColumnIndexOrThrow(statement, "type")
            val bodyParam = getColumnIndexOrThrow(statement, "bodyParam")
            val strictMode = getColumnIndexOrThrow(statement, "strictMode")
            val retryCount = getColumnIndexOrThrow(statement, "retryCount")
            val result = ArrayList<LightOperation>()
            while (statement.step()) {
                result.add(
                    LightOperation(
                        statement.getText(key),
                        statement.getLong(type).toInt(),
                        statement.getText(bodyParam),
                        statement.getLong(strictMode).toInt() != 0,
                        statement.getLong(retryCount).toInt(),
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }
}
