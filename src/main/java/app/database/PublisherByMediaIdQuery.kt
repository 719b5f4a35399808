/*
 * Loads the Publisher with one mediaId, or returns null when no row matches. Column positions are
 * looked up by name, and a missing column throws. Each field is then read from the first row and
 * passed to the Publisher constructor in declaration order.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as StatementPreparer
import com.quadevik.livenews.feed.export.data.Publisher

class PublisherByMediaIdQuery(
    private val mediaId: Long,
) : Function1<StatementPreparer, Publisher?> {
    override fun invoke(connection: StatementPreparer): Publisher? {
        val statement = connection.prepare("SELECT * FROM Publisher WHERE mediaId =?")
        try {
            statement.bindLong(1, mediaId)
            // From here on, mediaId is a column index that shadows the constructor property; it is
            // no longer the bound id.
            val mediaId = getColumnIndexOrThrow(statement, "mediaId")
            val createTs = getColumnIndexOrThrow(statement, "createTs")
            val desc = getColumnIndexOrThrow(statement, "desc")
            val logo = getColumnIndexOrThrow(statement, "logo")
            val name = getColumnIndexOrThrow(statement, "name")
            val followStatus = getColumnIndexOrThrow(statement, "followStatus")
            val returnValue: Publisher?
            if (statement.step()) {
                val _tmpMediaId: Long
                _tmpMediaId = statement.getLong(mediaId)
                val _tmpCreateTs: Long
                _tmpCreateTs = statement.getLong(createTs)
                val _tmpDesc: String
                _tmpDesc = statement.getText(desc)
                val _tmpLogo: String
                _tmpLogo = statement.getText(logo)
                val _tmpName: String
                _tmpName = statement.getText(name)
                val _tmpFollowStatus: Int
                // followStatus is read as a 64-bit integer and narrowed to Int.
                _tmpFollowStatus = statement.getLong(followStatus).toInt()
                returnValue = Publisher(_tmpMediaId, _tmpCreateTs, _tmpDesc, _tmpLogo, _tmpName, _tmpFollowStatus)
            } else {
                returnValue = null
            }
            return returnValue
        } finally {
            // Closing in finally releases the statement on both the found and not-found paths, and
            // when a read throws.
            statement.close()
        }
    }
}
