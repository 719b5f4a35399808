/*
 * Implements NewsDao2 over a Room database. Three entity adapters turn a News object into
 * positional statement parameters: a replacing insert, a full-row update keyed by newsId and a
 * delete keyed by newsId. The public write methods run inside performBlocking with a write
 * transaction. Insert and update hand their work to action objects that receive this DAO and the
 * news item, while delete calls its adapter directly. findNews runs NewsByIdQuery read-only with
 * the shared NewsConverters instance.
 */
package app.database

import com.quadevik.livenews.base.local.location.StateLambda
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.feed.category.FeedLambda as InsertNewsAction
import app.converter.NewsConverters
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.Publisher

class NewsDaoImpl(
    val db: RoomDatabase,
) : NewsDao2 {
    /**
     * Used by findNews to decode rows; the binders in this class do not use it and convert newsTag
     * with JsonUtils instead.
     */
    val converters = NewsConverters()
    /**
     * INSERT OR REPLACE: a News row that conflicts on a unique key is replaced in full, so every
     * column takes the new object's value and nothing is merged from the old row.
     */
    val insertNewsAdapter = object : EntityInsertAdapter<News>() {
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `News` (`newsId`,`category`,`title`,`description`,`imageUrl`,`publishTime`,`orderTs`,`orderId`,`dealUrl`,`originUrl`,`shareUrl`,`showTime`,`likeCount`,`viewCount`,`likeStatus`,`type`,`readMode`,`layout`,`commentNum`,`shareNum`,`isCollection`,`recId`,`newsTag`,`collectionTime`,`mediaId`,`createTs`,`desc`,`logo`,`name`,`followStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Indexes 1 to 30 follow the column list in createQuery in order; the publisher block
        // fills the last six.
        public override fun bind(statement: SqlStatement, entity: News) {
            statement.bindText(1, entity.newsId)
            statement.bindText(2, entity.category)
            statement.bindText(3, entity.title)
            statement.bindText(4, entity.description)
            // Nullable text fields (imageUrl, originUrl, shareUrl, recId) bind NULL when absent
            // instead of any placeholder string.
            val _tmpImageUrl: String? = entity.imageUrl
            if (_tmpImageUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpImageUrl)
            }
            // publishTime, orderTs and collectionTime are bound as they are, while Int counts such
            // as showTime and likeCount are widened with toLong.
            statement.bindLong(6, entity.publishTime)
            statement.bindLong(7, entity.orderTs)
            statement.bindText(8, entity.orderId)
            statement.bindText(9, entity.dealUrl)
            val _tmpOriginUrl: String? = entity.originUrl
            if (_tmpOriginUrl == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpOriginUrl)
            }
            val _tmpShareUrl: String? = entity.shareUrl
            if (_tmpShareUrl == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpShareUrl)
            }
            statement.bindLong(12, entity.showTime.toLong())
            statement.bindLong(13, entity.likeCount.toLong())
            statement.bindLong(14, entity.viewCount.toLong())
            statement.bindLong(15, entity.likeStatus.toLong())
            // type, readMode, layout, commentNum and shareNum are nullable Int, so a missing value
            // stays NULL in the table instead of becoming 0; for example, commentNum 12 is bound
            // as 12L and a null commentNum as NULL.
            val _tmpType: Int? = entity.type
            if (_tmpType == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpType.toLong())
            }
            val _tmpReadMode: Int? = entity.readMode
            if (_tmpReadMode == null) {
                statement.bindNull(17)
            } else {
                statement.bindLong(17, _tmpReadMode.toLong())
            }
            val _tmpLayout: Int? = entity.layout
            if (_tmpLayout == null) {
                statement.bindNull(18)
            } else {
                statement.bindLong(18, _tmpLayout.toLong())
            }
            val _tmpCommentNum: Int? = entity.commentNum
            if (_tmpCommentNum == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, _tmpCommentNum.toLong())
            }
            val _tmpShareNum: Int? = entity.shareNum
            if (_tmpShareNum == null) {
                statement.bindNull(20)
            } else {
                statement.bindLong(20, _tmpShareNum.toLong())
            }
            statement.bindLong(21, entity.isCollection.toLong())
            val _tmpRecId: String? = entity.recId
            if (_tmpRecId == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, _tmpRecId)
            }
            // newsTag is stored as the string returned by JsonUtils.toJson; a null newsTag skips
            // conversion and binds NULL.
            val _tmp: String? = entity.newsTag?.let { com.fenmero.framework.frame.utils.JsonUtils.getInstance().toJson(it) }
            if (_tmp == null) {
                statement.bindNull(23)
            } else {
                statement.bindText(23, _tmp)
            }
            statement.bindLong(24, entity.collectionTime)
            // Publisher columns 25 to 30 are written as a group: either all from the object or all
            // NULL.
            val _tmpPublisher: Publisher? = entity.publisher
            if (_tmpPublisher != null) {
                statement.bindLong(25, _tmpPublisher.mediaId.toLong())
                statement.bindLong(26, _tmpPublisher.createTs)
                statement.bindText(27, _tmpPublisher.desc)
                statement.bindText(28, _tmpPublisher.logo)
                statement.bindText(29, _tmpPublisher.name)
                statement.bindLong(30, _tmpPublisher.followStatus.toLong())
            } else {
                statement.bindNull(25)
                statement.bindNull(26)
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
                statement.bindNull(30)
            }
        }
    }

    /**
     * Rewrites every column of the row whose newsId matches. OR ABORT makes a constraint failure
     * abort this statement, and a news item with no stored row changes nothing.
     */
    val updateNewsAdapter = object : EntityDeleteOrUpdateAdapter<News>() {
        public override fun createQuery(): String =
            "UPDATE OR ABORT `News` SET `newsId` = ?,`category` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`publishTime` = ?,`orderTs` = ?,`orderId` = ?,`dealUrl` = ?,`originUrl` = ?,`shareUrl` = ?,`showTime` = ?,`likeCount` = ?,`viewCount` = ?,`likeStatus` = ?,`type` = ?,`readMode` = ?,`layout` = ?,`commentNum` = ?,`shareNum` = ?,`isCollection` = ?,`recId` = ?,`newsTag` = ?,`collectionTime` = ?,`mediaId` = ?,`createTs` = ?,`desc` = ?,`logo` = ?,`name` = ?,`followStatus` = ? WHERE `newsId` = ?"

        // Parameters 1 to 30 are bound exactly as in insertNewsAdapter, so both binders must
        // change together when a column is added or moved.
        public override fun bind(statement: SqlStatement, entity: News) {
            statement.bindText(1, entity.newsId)
            statement.bindText(2, entity.category)
            statement.bindText(3, entity.title)
            statement.bindText(4, entity.description)
            val _tmpImageUrl: String? = entity.imageUrl
            if (_tmpImageUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpImageUrl)
            }
            statement.bindLong(6, entity.publishTime)
            statement.bindLong(7, entity.orderTs)
            statement.bindText(8, entity.orderId)
            statement.bindText(9, entity.dealUrl)
            val _tmpOriginUrl: String? = entity.originUrl
            if (_tmpOriginUrl == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpOriginUrl)
            }
            val _tmpShareUrl: String? = entity.shareUrl
            if (_tmpShareUrl == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpShareUrl)
            }
            statement.bindLong(12, entity.showTime.toLong())
            statement.bindLong(13, entity.likeCount.toLong())
            statement.bindLong(14, entity.viewCount.toLong())
            statement.bindLong(15, entity.likeStatus.toLong())
            val _tmpType: Int? = entity.type
            if (_tmpType == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpType.toLong())
            }
            val _tmpReadMode: Int? = entity.readMode
            if (_tmpReadMode == null) {
                statement.bindNull(17)
            } else {
                statement.bindLong(17, _tmpReadMode.toLong())
            }
            val _tmpLayout: Int? = entity.layout
            if (_tmpLayout == null) {
                statement.bindNull(18)
            } else {
                statement.bindLong(18, _tmpLayout.toLong())
            }
            val _tmpCommentNum: Int? = entity.commentNum
            if (_tmpCommentNum == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, _tmpCommentNum.toLong())
            }
            val _tmpShareNum: Int? = entity.shareNum
            if (_tmpShareNum == null) {
                statement.bindNull(20)
            } else {
                statement.bindLong(20, _tmpShareNum.toLong())
            }
            statement.bindLong(21, entity.isCollection.toLong())
            val _tmpRecId: String? = entity.recId
            if (_tmpRecId == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, _tmpRecId)
            }
            val _tmp: String? = entity.newsTag?.let { com.fenmero.framework.frame.utils.JsonUtils.getInstance().toJson(it) }
            if (_tmp == null) {
                statement.bindNull(23)
            } else {
                statement.bindText(23, _tmp)
            }
            statement.bindLong(24, entity.collectionTime)
            val _tmpPublisher: Publisher? = entity.publisher
            if (_tmpPublisher != null) {
                statement.bindLong(25, _tmpPublisher.mediaId.toLong())
                statement.bindLong(26, _tmpPublisher.createTs)
                statement.bindText(27, _tmpPublisher.desc)
                statement.bindText(28, _tmpPublisher.logo)
                statement.bindText(29, _tmpPublisher.name)
                statement.bindLong(30, _tmpPublisher.followStatus.toLong())
            } else {
                statement.bindNull(25)
                statement.bindNull(26)
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
                statement.bindNull(30)
            }
            // The 31st parameter is the WHERE key. SET also writes newsId from the same field, so
            // the key never changes through this update.
            statement.bindText(31, entity.newsId)
        }
    }

    val deleteNewsAdapter = object : EntityDeleteOrUpdateAdapter<News>() {
        // Only newsId is read from the entity; the other fields of the passed News do not affect
        // which row is removed.
        public override fun createQuery(): String = "DELETE FROM `News` WHERE `newsId` = ?"

        public override fun bind(statement: SqlStatement, entity: News) {
            statement.bindText(1, entity.newsId)
        }
    }

    public override fun insertNews(news: News) {
        // Insert is delegated to InsertNewsAction with this DAO and the item, inside a write
        // transaction that is rolled back if the action throws.
        performBlocking(db, false, true, InsertNewsAction(6, this, news))
    }

    public override fun updateNews(news: News) {
        // Update is delegated the same way to StateLambda; nothing is returned, so the caller is
        // not told whether any row matched.
        performBlocking(db, false, true, StateLambda(8, this, news))
    }

    public override fun deleteNews(news: News) {
        // Deletes by newsId through deleteNewsAdapter; the row count returned by handle is
        // dropped.
        performBlocking(db, false, true, { deleteNewsAdapter.handle(it, news) })
    }

    /**
     * Runs NewsByIdQuery read-only and outside a transaction; the declared result is News?, so
     * callers must handle null.
     */
    public override fun findNews(newsId: String): News? =
        performBlocking(db, true, false, NewsByIdQuery(newsId, converters))
}
