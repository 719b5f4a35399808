/*
 * When invoked with a connection, sets isLike on the MessageInfoV2 rows whose messageId matches.
 * As a Function1 it can be passed wherever a connection-to-Unit block is expected.
 */
package app.database

import androidx.sqlite.SQLiteConnection as StatementPreparer

class MessageLikeUpdateQuery(
    private val isLike: Boolean?,
    private val messageId: Long,
) : Function1<StatementPreparer, Unit> {
    override fun invoke(connection: StatementPreparer) {
        val statement = connection.prepare("UPDATE MessageInfoV2 SET isLike =? WHERE messageId =?")
        try {
            val _tmp: Int?
            _tmp = if (isLike != null) if (isLike) 1 else 0 else null
            if (_tmp == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmp.toLong())
            }
            statement.bindLong(2, messageId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
