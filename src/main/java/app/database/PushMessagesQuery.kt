package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.base.push.data.PushMessage

/** The 20 newest pushes of resource type 1, newest first. */
class PushMessagesQuery : Function1<SQLiteConnection, List<PushMessage>> {
    override fun invoke(connection: SQLiteConnection): List<PushMessage> {
        val statement =
            connection.prepare("SELECT * FROM PushMessage WHERE resourceType = 1 ORDER BY pushTime DESC LIMIT 20")
        try {
            val pushId = getColumnIndexOrThrow(statement, "pushId")
            val pushFrom = getColumnIndexOrThrow(statement, "pushFrom")
            val messageType = getColumnIndexOrThrow(statement, "messageType")
            val pushRecId = getColumnIndexOrThrow(statement, "pushRecId")
            val pushRecType = getColumnIndexOrThrow(statement, "pushRecType")
            val pushTitle = getColumnIndexOrThrow(statement, "pushTitle")
            val pushContent = getColumnIndexOrThrow(statement, "pushContent")
            val pushData = getColumnIndexOrThrow(statement, "pushData")
            val pushImageURL = getColumnIndexOrThrow(statement, "pushImageURL")
            val deeplink = getColumnIndexOrThrow(statement, "deeplink")
            val isGroup = getColumnIndexOrThrow(statement, "isGroup")
            val isSound = getColumnIndexOrThrow(statement, "isSound")
            val isVibrate = getColumnIndexOrThrow(statement, "isVibrate")
            val isSilent = getColumnIndexOrThrow(statement, "isSilent")
            val isForeground = getColumnIndexOrThrow(statement, "isForeground")
            val messageChannel = getColumnIndexOrThrow(statement, "messageChannel")
            val resourceID = getColumnIndexOrThrow(statement, "resourceID")
            val resourceType = getColumnIndexOrThrow(statement, "resourceType")
            val resourceTimestamp = getColumnIndexOrThrow(statement, "resourceTimestamp")
            val pushTime = getColumnIndexOrThrow(statement, "pushTime")
            val result = ArrayList<PushMessage>()
            while (statement.step()) {
                result.add(
                    PushMessage(
                        pushId = statement.getLong(pushId),
                        pushFrom = statement.getText(pushFrom),
                        messageType = statement.getLong(messageType),
                        pushRecId = if (statement.isNull(pushRecId)) null else statement.getText(pushRecId),
                        pushRecType = if (statement.isNull(pushRecType)) null else statement.getText(pushRecType),
                        pushTitle = if (statement.isNull(pushTitle)) null else statement.getText(pushTitle),
                        pushContent = if (statement.isNull(pushContent)) null else statement.getText(pushContent),
                        pushData = if (statement.isNull(pushData)) null else statement.getText(pushData),
                        pushImageURL = if (statement.isNull(pushImageURL)) null else statement.getText(pushImageURL),
                        deeplink = if (statement.isNull(deeplink)) null else statement.getText(deeplink),
                        isGroup = statement.getLong(isGroup).toInt() != 0,
                        isSound = statement.getLong(isSound).toInt() != 0,
                        isVibrate = statement.getLong(isVibrate).toInt() != 0,
                        isSilent = statement.getLong(isSilent).toInt() != 0,
                        isForeground = statement.getLong(isForeground).toInt() != 0,
                        messageChannel = statement.getText(messageChannel),
                        resourceID = statement.getText(resourceID),
                        resourceType = statement.getLong(resourceType).toInt(),
                        resourceTimestamp = statement.getLong(resourceTimestamp),
                        pushTime = statement.getLong(pushTime),
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }
}
