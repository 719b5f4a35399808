/*
 * Builds Room statement adapters for NewsComment rows: an INSERT OR REPLACE adapter, an UPDATE OR
 * ABORT adapter matched on commentId, and a delete adapter keyed by commentId. Scalar fields are
 * bound directly, with isLike stored as 1 or 0. The reply list and the comment user are turned
 * into JSON text through JsonUtils, so each comment fits in one row. Nested replies sit inside
 * their parent's replyComments column rather than in rows of their own.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.feed.export.data.CommentUser
import com.quadevik.livenews.feed.export.data.NewsComment

class NewsCommentDaoImpl(db: RoomDatabase) : NewsCommentDao {
  init {
    // The write adapters are built here but not kept on the instance.
    val insertAdapter = object : EntityInsertAdapter<Any>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `NewsComment` (`commentId`,`content`,`createTs`,`isLike`,`likeNum`,`replyComments`,`replyCommentNum`,`user`) VALUES (?,?,?,?,?,?,?,?)"

      override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as NewsComment
        statement.bindLong(1, entity.commentId.toLong())
        statement.bindText(2, entity.content)
        statement.bindLong(3, entity.createTs.toLong())
        val _tmp: Int = if (entity.isLike) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.likeNum.toLong())
        val _tmpReplyComments: List<NewsComment>? = entity.replyComments
        // A null reply list, or a null result from toJson, is bound as SQL NULL. Otherwise the
        // whole list, nested replies included, is written as one JSON string.
        val _tmpReplyComments_1: String? = if (_tmpReplyComments != null) JsonUtils.getInstance().toJson(_tmpReplyComments) else null
        if (_tmpReplyComments_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReplyComments_1)
        }
        statement.bindLong(7, entity.replyCommentNum.toLong())
        val _tmpUser: CommentUser? = entity.user
        // The user object is stored the same way, as JSON text or NULL.
        val _tmpUser_1: String? = if (_tmpUser != null) JsonUtils.getInstance().toJson(_tmpUser) else null
        if (_tmpUser_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUser_1)
        }
      }
    }
    val updateAdapter = object : EntityDeleteOrUpdateAdapter<Any>() {
      // commentId appears twice: as SET value 1 and as WHERE value 9, so the row keeps its id.
      override fun createQuery(): String = "UPDATE OR ABORT `NewsComment` SET `commentId` = ?,`content` = ?,`createTs` = ?,`isLike` = ?,`likeNum` = ?,`replyComments` = ?,`replyCommentNum` = ?,`user` = ? WHERE `commentId` = ?"

      override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as NewsComment
        statement.bindLong(1, entity.commentId.toLong())
        statement.bindText(2, entity.content)
        statement.bindLong(3, entity.createTs.toLong())
        val _tmp: Int = if (entity.isLike) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.likeNum.toLong())
        val _tmpReplyComments: List<NewsComment>? = entity.replyComments
        val _tmpReplyComments_1: String? = if (_tmpReplyComments != null) JsonUtils.getInstance().toJson(_tmpReplyComments) else null
        if (_tmpReplyComments_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReplyComments_1)
        }
        statement.bindLong(7, entity.replyCommentNum.toLong())
        val _tmpUser: CommentUser? = entity.user
        val _tmpUser_1: String? = if (_tmpUser != null) JsonUtils.getInstance().toJson(_tmpUser) else null
        if (_tmpUser_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUser_1)
        }
        // Binds the WHERE placeholder. If no row has this commentId, the update affects nothing.
        statement.bindLong(9, entity.commentId.toLong())
      }
    }
    NewsCommentDeleteAdapter(3)
  }
  class NewsCommentDeleteAdapter(i: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, value: Any) {
      val entity = value as NewsComment
      // Only the key is bound, so the other field values of the passed comment are ignored.
      statement.bindLong(1, entity.commentId.toLong())
    }

    override fun createQuery(): String = "DELETE FROM `NewsComment` WHERE `commentId` = ?"
  }
}
