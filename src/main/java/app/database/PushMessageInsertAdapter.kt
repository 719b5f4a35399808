/*
 * Inserts a PushMessage with INSERT OR IGNORE, so a row that conflicts on a key or unique
 * constraint is skipped and the stored row is kept as it was. bind fills twenty placeholders in
 * the order of the column list, using bindNull for nullable text and 1 or 0 for booleans.
 */
package app.database

import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.base.push.data.PushMessage

class PushMessageInsertAdapter: androidx.room.EntityInsertAdapter<Any> {
    constructor(id: Int) : super()

    /**
     * The column list and the placeholders must keep the same length and order as the binds below,
     * so adding a column means adding one ? and one bind at the matching index.
     */
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `PushMessage` (`pushId`,`pushFrom`,`messageType`,`pushRecId`,`pushRecType`,`pushTitle`,`pushContent`,`pushData`,`pushImageURL`,`deeplink`,`isGroup`,`isSound`,`isVibrate`,`isSilent`,`isForeground`,`messageChannel`,`resourceID`,`resourceType`,`resourceTimestamp`,`pushTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * pushFrom, messageChannel and resourceID are bound directly with bindText, so they are
     * non-null strings on the entity. messageType, resourceTimestamp and pushTime are bound as
     * Long with no conversion.
     */
    override fun bind(statement: SqlStatement, entity: Any) {
        val entity = entity as PushMessage
        statement.bindLong(1, entity.pushId)
        statement.bindText(2, entity.pushFrom)
        statement.bindLong(3, entity.messageType)
        val _tmpPushRecId: String? = entity.pushRecId
        if (_tmpPushRecId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpPushRecId)
        }
        val _tmpPushRecType: String? = entity.pushRecType
        if (_tmpPushRecType == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpPushRecType)
        }
        val _tmpPushTitle: String? = entity.pushTitle
        if (_tmpPushTitle == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpPushTitle)
        }
        val _tmpPushContent: String? = entity.pushContent
        if (_tmpPushContent == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpPushContent)
        }
        val _tmpPushData: String? = entity.pushData
        if (_tmpPushData == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpPushData)
        }
        val _tmpPushImageURL: String? = entity.pushImageURL
        if (_tmpPushImageURL == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpPushImageURL)
        }
        val _tmpDeeplink: String? = entity.deeplink
        if (_tmpDeeplink == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpDeeplink)
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, and
        // PushMessagesBeforeQuery turns them back into booleans by comparing with 0.
        val _tmp: Int = if (entity.isGroup) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSound) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isVibrate) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isSilent) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isForeground) 1 else 0
        statement.bindLong(15, _tmp_4.toLong())
        statement.bindText(16, entity.messageChannel)
        statement.bindText(17, entity.resourceID)
        // resourceType is an Int widened to Long so it can go through bindLong.
        statement.bindLong(18, entity.resourceType.toLong())
        statement.bindLong(19, entity.resourceTimestamp)
        statement.bindLong(20, entity.pushTime)
    }
}
