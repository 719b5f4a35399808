/*
 * Provides the write block that DownloadVideoDaoImpl.updateProgress runs through performBlocking,
 * setting status, totalLength and currentOffset on one DownloadVideo row.
 */
package app.database

import androidx.sqlite.SQLiteConnection as StatementPreparer

// Writes the download status and progress of one video.
class UpdateVideoStatusAction(val totalLength: Long, val videoId: String, val currentOffset: Long, val status: Int) : Function1<StatementPreparer, Unit> {
    /**
     * Binding follows the placeholder order, status first and videoId last, whatever the
     * constructor order; finally closes the statement even when step throws.
     */
    override fun invoke(_connection: StatementPreparer) {
        val statement = _connection.prepare("UPDATE DownloadVideo SET status =?, totalLength=?, currentOffset=? WHERE videoId =?")

        try {
            val _argIndex = 1
            statement.bindLong(_argIndex, status.toLong())
            var _argIndex2 = 2
            statement.bindLong(_argIndex2, totalLength)
            _argIndex2 = 3
            statement.bindLong(_argIndex2, currentOffset)
            _argIndex2 = 4
            statement.bindText(_argIndex2, videoId)

            statement.step()
        } finally {
            statement.close()
        }
    }

}
