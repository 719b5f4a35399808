/*
 * Acts as a Room connection function that loads the ten newest MessageInfoV2 rows of one type,
 * newest first, and maps each row to a MessageInfoV2. It binds the type, resolves every column
 * index by name once before the loop, then steps through the rows, using an isNull check on
 * nullable columns so SQL NULL becomes Kotlin null. The statement is closed in finally, whether
 * mapping finishes or throws.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.user.export.data.MessageInfoV2

/**
 * _id is the value bound to the type column in the WHERE clause.
 */
public class LatestMessagesQuery(
    public val _id: Int
) : Function1<SqlConnection, List<MessageInfoV2>> {
    public override fun invoke(_connection: SqlConnection): List<MessageInfoV2> {
        // LIMIT 10 caps the list; with fewer matching rows the list is shorter, and with none it
        // is empty.
        val _sql: String = "SELECT * FROM MessageInfoV2 WHERE type =? ORDER BY time DESC LIMIT 10"
        val _stmt: SqlStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // There is only one placeholder, so the type always goes at index 1.
            _stmt.bindLong(_argIndex, _id.toLong())
            // Looking indexes up by name makes the mapping independent of the column order that
            // SELECT * returns, and a missing column throws instead of reading the wrong field.
            val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
            val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
            val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "newsId")
            val _columnIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "commentId")
            val _columnIndexOfReplyCommentId: Int = getColumnIndexOrThrow(_stmt, "replyCommentId")
            val _columnIndexOfReplyComment: Int = getColumnIndexOrThrow(_stmt, "replyComment")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfFromUid: Int = getColumnIndexOrThrow(_stmt, "fromUid")
            val _columnIndexOfToUid: Int = getColumnIndexOrThrow(_stmt, "toUid")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
            val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
            val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
            val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfIsLike: Int = getColumnIndexOrThrow(_stmt, "isLike")
            val _result: MutableList<MessageInfoV2> = mutableListOf<MessageInfoV2>()
            // step returns false after the last row, which ends the loop.
            while (_stmt.step()) {
                val _item: MessageInfoV2
                val _tmpMessageId: Long
                // messageId, title, content, fromUid, toUid, time and status are read without a
                // NULL check, matching the non-null types they are stored into.
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpContent: String
                _tmpContent = _stmt.getText(_columnIndexOfContent)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpComment: String?
                if (_stmt.isNull(_columnIndexOfComment)) {
                    _tmpComment = null
                } else {
                    _tmpComment = _stmt.getText(_columnIndexOfComment)
                }
                val _tmpNewsId: String?
                if (_stmt.isNull(_columnIndexOfNewsId)) {
                    _tmpNewsId = null
                } else {
                    _tmpNewsId = _stmt.getText(_columnIndexOfNewsId)
                }
                val _tmpCommentId: Long?
                if (_stmt.isNull(_columnIndexOfCommentId)) {
                    _tmpCommentId = null
                } else {
                    _tmpCommentId = _stmt.getLong(_columnIndexOfCommentId)
                }
                val _tmpReplyCommentId: Long?
                if (_stmt.isNull(_columnIndexOfReplyCommentId)) {
                    _tmpReplyCommentId = null
                } else {
                    _tmpReplyCommentId = _stmt.getLong(_columnIndexOfReplyCommentId)
                }
                val _tmpReplyComment: String?
                if (_stmt.isNull(_columnIndexOfReplyComment)) {
                    _tmpReplyComment = null
                } else {
                    _tmpReplyComment = _stmt.getText(_columnIndexOfReplyComment)
                }
                val _tmpType: Int?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    // type is read as a 64-bit integer and narrowed to Int with toInt.
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                }
                val _tmpFromUid: Long
                _tmpFromUid = _stmt.getLong(_columnIndexOfFromUid)
                val _tmpToUid: Long
                _tmpToUid = _stmt.getLong(_columnIndexOfToUid)
                val _tmpNickname: String?
                if (_stmt.isNull(_columnIndexOfNickname)) {
                    _tmpNickname = null
                } else {
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                }
                val _tmpAvatar: String?
                if (_stmt.isNull(_columnIndexOfAvatar)) {
                    _tmpAvatar = null
                } else {
                    _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                }
                val _tmpTime: Long
                _tmpTime = _stmt.getLong(_columnIndexOfTime)
                val _tmpAction: String?
                if (_stmt.isNull(_columnIndexOfAction)) {
                    _tmpAction = null
                } else {
                    _tmpAction = _stmt.getText(_columnIndexOfAction)
                }
                val _tmpStatus: Int
                // status is narrowed to Int the same way.
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpIsLike: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfIsLike)) {
                    _tmp = null
                } else {
                    // isLike is read as an Int first so that the Boolean conversion below treats
                    // any non-zero value as true; for example 2 reads as true.
                    _tmp = _stmt.getLong(_columnIndexOfIsLike).toInt()
                }
                // Stored as 0/1, null stays null
                _tmpIsLike = _tmp?.let { it != 0 }
                // Arguments are positional, so they must follow MessageInfoV2's constructor
                // parameter order.
                _item = MessageInfoV2(_tmpMessageId,_tmpTitle,_tmpContent,_tmpImageUrl,_tmpComment,_tmpNewsId,_tmpCommentId,_tmpReplyCommentId,_tmpReplyComment,_tmpType,_tmpFromUid,_tmpToUid,_tmpNickname,_tmpAvatar,_tmpTime,_tmpAction,_tmpStatus,_tmpIsLike)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing here frees the prepared statement on both the normal and the exception path.
            _stmt.close()
        }
    }
}
