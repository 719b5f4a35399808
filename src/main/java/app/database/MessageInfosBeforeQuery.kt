/*
 * Reads up to ten MessageInfoV2 rows of one type whose time is below a given bound, newest first.
 * Because the class is a function from a connection to a list, it can be handed to anything that
 * supplies an SQLiteConnection. Column positions are looked up by name once. Each stepped row is
 * then converted field by field, with nullable columns checked before they are read. The statement
 * is closed when the loop ends or when anything throws.
 */
package app.database

import androidx.sqlite.SQLiteConnection as StatementPreparer
import androidx.room.util.getColumnIndexOrThrow
import com.quadevik.livenews.user.export.data.MessageInfoV2

class MessageInfosBeforeQuery(val uid: Long, val type: Int) : Function1<StatementPreparer, List<MessageInfoV2>> {
    override fun invoke(db: StatementPreparer): List<MessageInfoV2> {
        // The uid value fills the first placeholder, so it acts as the exclusive upper bound on
        // time: with 1000, a row at 999 is kept and a row at 1000 is not. DESC with LIMIT 10 keeps
        // the ten most recent of the earlier rows, so a caller can page backwards by passing the
        // oldest time it already has.
        db.prepare("SELECT * FROM MessageInfoV2 WHERE time <? AND type =? ORDER BY time DESC LIMIT 10").apply {
            try {
                // Bind indexes are 1-based and follow the placeholder order in the SQL, so the
                // time bound must be bound before type.
                var _argIndex = 1
                bindLong(_argIndex++, uid)
                bindLong(_argIndex++, type.toLong())

                // Looking up indexes by name keeps the mapping correct whatever column order
                // SELECT * returns, and the lookup throws at once if a column is missing from the
                // table.
                val _columnIndexOfMessageId = getColumnIndexOrThrow(this, "messageId")
                val _columnIndexOfTitle = getColumnIndexOrThrow(this, "title")
                val _columnIndexOfContent = getColumnIndexOrThrow(this, "content")
                val _columnIndexOfImageUrl = getColumnIndexOrThrow(this, "imageUrl")
                val _columnIndexOfComment = getColumnIndexOrThrow(this, "comment")
                val _columnIndexOfNewsId = getColumnIndexOrThrow(this, "newsId")
                val _columnIndexOfCommentId = getColumnIndexOrThrow(this, "commentId")
                val _columnIndexOfReplyCommentId = getColumnIndexOrThrow(this, "replyCommentId")
                val _columnIndexOfReplyComment = getColumnIndexOrThrow(this, "replyComment")
                val _columnIndexOfType = getColumnIndexOrThrow(this, "type")
                val _columnIndexOfFromUid = getColumnIndexOrThrow(this, "fromUid")
                val _columnIndexOfToUid = getColumnIndexOrThrow(this, "toUid")
                val _columnIndexOfNickname = getColumnIndexOrThrow(this, "nickname")
                val _columnIndexOfAvatar = getColumnIndexOrThrow(this, "avatar")
                val _columnIndexOfTime = getColumnIndexOrThrow(this, "time")
                val _columnIndexOfAction = getColumnIndexOrThrow(this, "action")
                val _columnIndexOfStatus = getColumnIndexOrThrow(this, "status")
                val _columnIndexOfIsLike = getColumnIndexOrThrow(this, "isLike")
                // If nothing matches, the loop never runs and the method returns an empty list,
                // not null.
                val _result = mutableListOf<MessageInfoV2>()
                // step returns true while a row is available and false after the last one.
                while (step()) {
                    val _item: MessageInfoV2
                    val _tmpMessageId: Long
                    // Columns read without an isNull check are treated as non-null; SQLite reports
                    // a NULL integer as 0.
                    _tmpMessageId = getLong(_columnIndexOfMessageId)
                    val _tmpTitle: String
                    _tmpTitle = getText(_columnIndexOfTitle)
                    val _tmpContent: String
                    _tmpContent = getText(_columnIndexOfContent)
                    // Nullable columns all follow one pattern: isNull is checked first, so a SQL
                    // NULL becomes Kotlin null instead of an empty string or a zero.
                    val _tmpImageUrl: String?
                    if (isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = getText(_columnIndexOfImageUrl)
                    }
                    val _tmpComment: String?
                    if (isNull(_columnIndexOfComment)) {
                        _tmpComment = null
                    } else {
                        _tmpComment = getText(_columnIndexOfComment)
                    }
                    val _tmpNewsId: String?
                    if (isNull(_columnIndexOfNewsId)) {
                        _tmpNewsId = null
                    } else {
                        _tmpNewsId = getText(_columnIndexOfNewsId)
                    }
                    val _tmpCommentId: Long?
                    if (isNull(_columnIndexOfCommentId)) {
                        _tmpCommentId = null
                    } else {
                        _tmpCommentId = getLong(_columnIndexOfCommentId)
                    }
                    val _tmpReplyCommentId: Long?
                    if (isNull(_columnIndexOfReplyCommentId)) {
                        _tmpReplyCommentId = null
                    } else {
                        _tmpReplyCommentId = getLong(_columnIndexOfReplyCommentId)
                    }
                    val _tmpReplyComment: String?
                    if (isNull(_columnIndexOfReplyComment)) {
                        _tmpReplyComment = null
                    } else {
                        _tmpReplyComment = getText(_columnIndexOfReplyComment)
                    }
                    val _tmpType: Int?
                    if (isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        val _tmp: Int
                        // type is stored as an integer and narrowed with toInt, which keeps only
                        // the low 32 bits.
                        _tmp = getLong(_columnIndexOfType).toInt()
                        _tmpType = _tmp
                    }
                    val _tmpFromUid: Long
                    _tmpFromUid = getLong(_columnIndexOfFromUid)
                    val _tmpToUid: Long
                    _tmpToUid = getLong(_columnIndexOfToUid)
                    val _tmpNickname: String?
                    if (isNull(_columnIndexOfNickname)) {
                        _tmpNickname = null
                    } else {
                        _tmpNickname = getText(_columnIndexOfNickname)
                    }
                    val _tmpAvatar: String?
                    if (isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null
                    } else {
                        _tmpAvatar = getText(_columnIndexOfAvatar)
                    }
                    val _tmpTime: Long
                    _tmpTime = getLong(_columnIndexOfTime)
                    val _tmpAction: String?
                    if (isNull(_columnIndexOfAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = getText(_columnIndexOfAction)
                    }
                    val _tmpStatus: Int
                    // Unlike type, status has no isNull check, so the model always receives an Int
                    // here.
                    _tmpStatus = getLong(_columnIndexOfStatus).toInt()
                    // isLike keeps three states: NULL stays null, 0 becomes false, and any other
                    // integer, for example 1 or 2, becomes true.
                    val _tmpIsLike: Boolean?
                    val _tmp_1: Int?
                    if (isNull(_columnIndexOfIsLike)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = getLong(_columnIndexOfIsLike).toInt()
                    }
                    _tmpIsLike = _tmp_1?.let { it != 0 }
                    // Named arguments tie each value to its property, so reordering columns or
                    // constructor parameters cannot swap fields that share a type.
                    _item = MessageInfoV2(
                        messageId = _tmpMessageId,
                        title = _tmpTitle,
                        content = _tmpContent,
                        imageUrl = _tmpImageUrl,
                        comment = _tmpComment,
                        newsId = _tmpNewsId,
                        commentId = _tmpCommentId,
                        replyCommentId = _tmpReplyCommentId,
                        replyComment = _tmpReplyComment,
                        type = _tmpType,
                        fromUid = _tmpFromUid,
                        toUid = _tmpToUid,
                        nickname = _tmpNickname,
                        avatar = _tmpAvatar,
                        time = _tmpTime,
                        action = _tmpAction,
                        status = _tmpStatus,
                        isLike = _tmpIsLike
                    )
                    _result.add(_item)
                }
                return _result
            } finally {
                // close runs in finally, so the statement is released after the return value is
                // computed and also when a read throws.
                close()
            }
        }
    }
}
