/*
 * Reads up to twenty PushMessage rows that have resourceType 1 and a pushTime below a given bound,
 * newest first, and rebuilds each one as a PushMessage. Because the class is a function from
 * SQLiteConnection to a list, it runs on whatever connection its caller supplies, and
 * PushMessageDaoImpl passes it to performBlocking read-only. Column positions are looked up by
 * name once, each stepped row is converted field by field, and the statement is closed in finally
 * whatever happens.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as StatementPreparer
import com.quadevik.livenews.base.push.data.PushMessage

class PushMessagesBeforeQuery(val uid: Long) : Function1<StatementPreparer, List<PushMessage>> {

    override fun invoke(db: StatementPreparer): List<PushMessage> {
        // Only the time bound is a placeholder; resourceType 1 is fixed in the SQL, so rows of
        // other resource types are never returned. With a bound of 5000, rows at 4999 and below
        // qualify, and LIMIT 20 keeps the twenty latest of them.
        db.prepare("SELECT * FROM PushMessage WHERE pushTime <? AND resourceType = 1 ORDER BY pushTime DESC LIMIT 20").apply {
            try {
                var _argIndex = 1
                // uid fills the only placeholder, so the value passed as uid is compared with
                // pushTime, not with any user column.
                bindLong(_argIndex++, uid)

                // Looking up columns by name stays correct whatever column order SELECT * returns,
                // and the lookup throws straight away if the table lacks one of these columns.
                val _columnIndexOfPushId = getColumnIndexOrThrow(this, "pushId")
                val _columnIndexOfPushFrom = getColumnIndexOrThrow(this, "pushFrom")
                val _columnIndexOfMessageType = getColumnIndexOrThrow(this, "messageType")
                val _columnIndexOfPushRecId = getColumnIndexOrThrow(this, "pushRecId")
                val _columnIndexOfPushRecType = getColumnIndexOrThrow(this, "pushRecType")
                val _columnIndexOfPushTitle = getColumnIndexOrThrow(this, "pushTitle")
                val _columnIndexOfPushContent = getColumnIndexOrThrow(this, "pushContent")
                val _columnIndexOfPushData = getColumnIndexOrThrow(this, "pushData")
                val _columnIndexOfPushImageURL = getColumnIndexOrThrow(this, "pushImageURL")
                val _columnIndexOfDeeplink = getColumnIndexOrThrow(this, "deeplink")
                val _columnIndexOfIsGroup = getColumnIndexOrThrow(this, "isGroup")
                val _columnIndexOfIsSound = getColumnIndexOrThrow(this, "isSound")
                val _columnIndexOfIsVibrate = getColumnIndexOrThrow(this, "isVibrate")
                val _columnIndexOfIsSilent = getColumnIndexOrThrow(this, "isSilent")
                val _columnIndexOfIsForeground = getColumnIndexOrThrow(this, "isForeground")
                val _columnIndexOfMessageChannel = getColumnIndexOrThrow(this, "messageChannel")
                val _columnIndexOfResourceID = getColumnIndexOrThrow(this, "resourceID")
                val _columnIndexOfResourceType = getColumnIndexOrThrow(this, "resourceType")
                val _columnIndexOfResourceTimestamp =
                    getColumnIndexOrThrow(this, "resourceTimestamp")
                val _columnIndexOfPushTime = getColumnIndexOrThrow(this, "pushTime")
                // If nothing matches, the loop never runs and the method returns an empty list.
                val _result = mutableListOf<PushMessage>()
                // Each call to step moves to the next row and returns false once the rows run out,
                // which ends the loop.
                while (step()) {
                    val _item: PushMessage
                    val _tmpPushId: Long
                    // pushId, pushFrom, messageType and the other columns read without isNull are
                    // treated as non-null; a NULL integer in one of them reads as 0.
                    _tmpPushId = getLong(_columnIndexOfPushId)
                    val _tmpPushFrom: String
                    _tmpPushFrom = getText(_columnIndexOfPushFrom)
                    val _tmpMessageType: Long
                    _tmpMessageType = getLong(_columnIndexOfMessageType)
                    // The seven nullable text columns, pushRecId through deeplink, are checked
                    // with isNull first, so a SQL NULL maps to Kotlin null.
                    val _tmpPushRecId: String?
                    if (isNull(_columnIndexOfPushRecId)) {
                        _tmpPushRecId = null
                    } else {
                        _tmpPushRecId = getText(_columnIndexOfPushRecId)
                    }
                    val _tmpPushRecType: String?
                    if (isNull(_columnIndexOfPushRecType)) {
                        _tmpPushRecType = null
                    } else {
                        _tmpPushRecType = getText(_columnIndexOfPushRecType)
                    }
                    val _tmpPushTitle: String?
                    if (isNull(_columnIndexOfPushTitle)) {
                        _tmpPushTitle = null
                    } else {
                        _tmpPushTitle = getText(_columnIndexOfPushTitle)
                    }
                    val _tmpPushContent: String?
                    if (isNull(_columnIndexOfPushContent)) {
                        _tmpPushContent = null
                    } else {
                        _tmpPushContent = getText(_columnIndexOfPushContent)
                    }
                    val _tmpPushData: String?
                    if (isNull(_columnIndexOfPushData)) {
                        _tmpPushData = null
                    } else {
                        _tmpPushData = getText(_columnIndexOfPushData)
                    }
                    val _tmpPushImageURL: String?
                    if (isNull(_columnIndexOfPushImageURL)) {
                        _tmpPushImageURL = null
                    } else {
                        _tmpPushImageURL = getText(_columnIndexOfPushImageURL)
                    }
                    val _tmpDeeplink: String?
                    if (isNull(_columnIndexOfDeeplink)) {
                        _tmpDeeplink = null
                    } else {
                        _tmpDeeplink = getText(_columnIndexOfDeeplink)
                    }
                    // The five flags are non-null. Each stored integer is read and compared with
                    // 0, so 0 gives false and 1 or any other value gives true, which matches the 1
                    // or 0 that PushMessageInsertAdapter writes.
                    val _tmpIsGroup: Boolean
                    val _tmp: Int
                    _tmp = getLong(_columnIndexOfIsGroup).toInt()
                    _tmpIsGroup = _tmp != 0
                    val _tmpIsSound: Boolean
                    val _tmp_1: Int
                    _tmp_1 = getLong(_columnIndexOfIsSound).toInt()
                    _tmpIsSound = _tmp_1 != 0
                    val _tmpIsVibrate: Boolean
                    val _tmp_2: Int
                    _tmp_2 = getLong(_columnIndexOfIsVibrate).toInt()
                    _tmpIsVibrate = _tmp_2 != 0
                    val _tmpIsSilent: Boolean
                    val _tmp_3: Int
                    _tmp_3 = getLong(_columnIndexOfIsSilent).toInt()
                    _tmpIsSilent = _tmp_3 != 0
                    val _tmpIsForeground: Boolean
                    val _tmp_4: Int
                    _tmp_4 = getLong(_columnIndexOfIsForeground).toInt()
                    _tmpIsForeground = _tmp_4 != 0
                    val _tmpMessageChannel: String
                    _tmpMessageChannel = getText(_columnIndexOfMessageChannel)
                    val _tmpResourceID: String
                    _tmpResourceID = getText(_columnIndexOfResourceID)
                    val _tmpResourceType: Int
                    // resourceType is narrowed to Int with toInt; because of the WHERE clause, it
                    // holds 1 for every row returned here.
                    _tmpResourceType = getLong(_columnIndexOfResourceType).toInt()
                    val _tmpResourceTimestamp: Long
                    // resourceTimestamp and pushTime stay Long with no conversion.
                    _tmpResourceTimestamp = getLong(_columnIndexOfResourceTimestamp)
                    val _tmpPushTime: Long
                    _tmpPushTime = getLong(_columnIndexOfPushTime)
                    // Named arguments pin each value to its property, so a change in parameter
                    // order cannot swap any of the many String and Long fields.
                    _item = PushMessage(
                        pushId = _tmpPushId,
                        pushFrom = _tmpPushFrom,
                        messageType = _tmpMessageType,
                        pushRecId = _tmpPushRecId,
                        pushRecType = _tmpPushRecType,
                        pushTitle = _tmpPushTitle,
                        pushContent = _tmpPushContent,
                        pushData = _tmpPushData,
                        pushImageURL = _tmpPushImageURL,
                        deeplink = _tmpDeeplink,
                        isGroup = _tmpIsGroup,
                        isSound = _tmpIsSound,
                        isVibrate = _tmpIsVibrate,
                        isSilent = _tmpIsSilent,
                        isForeground = _tmpIsForeground,
                        messageChannel = _tmpMessageChannel,
                        resourceID = _tmpResourceID,
                        resourceType = _tmpResourceType,
                        resourceTimestamp = _tmpResourceTimestamp,
                        pushTime = _tmpPushTime
                    )
                    _result.add(_item)
                }
                // The return inside try still runs the finally block, so the statement is closed
                // before the list reaches the caller.
                return _result
            } finally {
                // close also runs when a lookup or read throws, so a failed query never leaves the
                // statement open.
                close()
            }
        }
    }
}
