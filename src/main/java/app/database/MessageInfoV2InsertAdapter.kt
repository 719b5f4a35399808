/*
 * Binds a MessageInfoV2 into an INSERT OR REPLACE covering the same eighteen columns that
 * LatestMessagesQuery reads back. Each nullable field is bound as SQL NULL when absent, and isLike
 * is stored as 1, 0 or NULL.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.user.export.data.MessageInfoV2

public class MessageInfoV2InsertAdapter(
    capacity: Int
) : EntityInsertAdapter<MessageInfoV2>() {
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MessageInfoV2` (`messageId`,`title`,`content`,`imageUrl`,`comment`,`newsId`,`commentId`,`replyCommentId`,`replyComment`,`type`,`fromUid`,`toUid`,`nickname`,`avatar`,`time`,`action`,`status`,`isLike`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Parameter indexes follow createQuery's column list; adding a column means updating the SQL
     * and every later index.
     */
    public override fun bind(statement: SqlStatement, entity: MessageInfoV2) {
        statement.bindLong(1, entity.messageId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.content)
        if (entity.imageUrl == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, entity.imageUrl!!)
        }
        if (entity.comment == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, entity.comment!!)
        }
        if (entity.newsId == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, entity.newsId!!)
        }
        // commentId and replyCommentId are nullable Longs, so each one gets its own NULL branch.
        if (entity.commentId == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, entity.commentId!!)
        }
        if (entity.replyCommentId == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, entity.replyCommentId!!)
        }
        if (entity.replyComment == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, entity.replyComment!!)
        }
        if (entity.type == null) {
            statement.bindNull(10)
        } else {
            // type is a nullable Int, widened to Long only when present.
            statement.bindLong(10, entity.type!!.toLong())
        }
        statement.bindLong(11, entity.fromUid)
        statement.bindLong(12, entity.toUid)
        if (entity.nickname == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, entity.nickname!!)
        }
        if (entity.avatar == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, entity.avatar!!)
        }
        statement.bindLong(15, entity.time)
        if (entity.action == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, entity.action!!)
        }
        // status is a non-null Int, widened with toLong.
        statement.bindLong(17, entity.status.toLong())
        // true becomes 1, false becomes 0 and null stays null; LatestMessagesQuery turns any
        // non-zero value back into true.
        val _tmp: Int? = entity.isLike?.let { if (it) 1 else 0 }
        if (_tmp == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, _tmp.toLong())
        }
    }
}
