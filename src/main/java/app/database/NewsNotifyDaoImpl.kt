/*
 * Room data access for NewsNotifyItem rows. The constructor builds an insert-or-replace adapter
 * and a delete-by-newsId adapter once, and the write methods reuse them on the connection that
 * performBlocking hands over. Reads run through performBlocking as read-only work outside a
 * transaction: they prepare a statement on that connection, map each row into a NewsNotifyItem and
 * close the statement in a finally block. Writes run as writable work inside a transaction, so a
 * failing statement in a batch rolls the batch back instead of leaving part of it applied.
 */
package app.database

import com.quadevik.livenews.discover.main.DiscoverActionHandler
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.feed.export.data.NewsNotifyItem
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.sqlite.SQLiteConnection as StatementPreparer

class NewsNotifyDaoImpl(__db: RoomDatabase) : NewsNotifyDao {
    val __db: RoomDatabase
    /**
     * Matches on newsId alone, so any row with the item's newsId is removed, whatever its other
     * columns hold.
     */
    val __deleteAdapterOfNewsNotifyItem: EntityDeleteOrUpdateAdapter<Any>
    val __insertAdapterOfNewsNotifyItem: EntityInsertAdapter<Any>

    init {
        this.__db = __db
        // INSERT OR REPLACE: an item whose unique key clashes with an existing row replaces that
        // row instead of failing.
        this.__insertAdapterOfNewsNotifyItem = object : EntityInsertAdapter<Any>() {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `NewsNotifyItem` (`newsId`,`title`,`img`,`goto`,`extra`,`type`,`isSound`,`state`,`createdTime`,`isVibrate`,`isSilent`,`msgId`,`msgRecId`,`msgType`,`msgTime`,`msgLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as NewsNotifyItem
                statement.bindText(1, entity.newsId)
                statement.bindText(2, entity.title)
                // The img local is reused for msgRecId below; these two are the only fields bound
                // as SQL NULL when absent.
                var img: String? = entity.img
                if (img == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, img)
                }
                statement.bindText(4, entity.goto)
                statement.bindText(5, entity.extra)
                statement.bindLong(6, entity.type.toLong())
                // Booleans are stored as 1 or 0, and getAll reads any non-zero value back as true.
                statement.bindLong(7, if (entity.isSound) 1.toLong() else 0.toLong())
                statement.bindLong(8, entity.state.toLong())
                statement.bindLong(9, entity.createdTime)
                statement.bindLong(10, if (entity.isVibrate) 1.toLong() else 0.toLong())
                statement.bindLong(11, if (entity.isSilent) 1.toLong() else 0.toLong())
                statement.bindLong(12, entity.msgId)
                img = entity.msgRecId
                if (img == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, img)
                }
                statement.bindLong(14, entity.msgType.toLong())
                statement.bindLong(15, entity.msgTime)
                statement.bindText(16, entity.msgLabel)
            }
        }
        this.__deleteAdapterOfNewsNotifyItem = object : EntityDeleteOrUpdateAdapter<Any>() {
            override fun createQuery(): String {
                return "DELETE FROM `NewsNotifyItem` WHERE `newsId` = ?"
            }

            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as NewsNotifyItem
                statement.bindText(1, entity.newsId)
            }
        }
    }

    /**
     * Returns every stored notification in no defined order, since there is no ORDER BY; an empty
     * table gives an empty list.
     */
    override fun getAll(): List<NewsNotifyItem> {
        val _sql: String = "SELECT * FROM NewsNotifyItem"
        return performBlocking(this.__db, true, false) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(_sql)
            try {
                // Column positions are resolved by name once, before stepping, and
                // getColumnIndexOrThrow fails if the result lacks any of these columns.
                var _cursorIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "newsId")
                var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                var _cursorIndexOfImg: Int = getColumnIndexOrThrow(_stmt, "img")
                var _cursorIndexOfGoto: Int = getColumnIndexOrThrow(_stmt, "goto")
                var _cursorIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                var _cursorIndexOfIsSound: Int = getColumnIndexOrThrow(_stmt, "isSound")
                var _cursorIndexOfState: Int = getColumnIndexOrThrow(
                    _stmt,
                    "state"
                )
                val _cursorIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
                val _cursorIndexOfIsVibrate: Int = getColumnIndexOrThrow(_stmt, "isVibrate")
                val _cursorIndexOfIsSilent: Int = getColumnIndexOrThrow(_stmt, "isSilent")
                val _cursorIndexOfMsgId: Int = getColumnIndexOrThrow(_stmt, "msgId")
                val _cursorIndexOfMsgRecId: Int = getColumnIndexOrThrow(_stmt, "msgRecId")
                val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msgType")
                val _cursorIndexOfMsgTime: Int = getColumnIndexOrThrow(_stmt, "msgTime")
                val _cursorIndexOfMsgLabel: Int = getColumnIndexOrThrow(_stmt, "msgLabel")
                val _result: MutableList<NewsNotifyItem> = ArrayList<NewsNotifyItem>()
                while (_stmt.step()) {
                    // Only newsId and title go through the constructor; every other field is
                    // assigned afterwards from the same row.
                    val _item: NewsNotifyItem = NewsNotifyItem(
                        _stmt.getText(_cursorIndexOfNewsId),
                        _stmt.getText(_cursorIndexOfTitle)
                    )
                    if (_stmt.isNull(_cursorIndexOfImg)) {
                        _item.img = null
                    } else {
                        _item.img = _stmt.getText(_cursorIndexOfImg)
                    }
                    _item.goto = _stmt.getText(_cursorIndexOfGoto)
                    _item.extra = _stmt.getText(_cursorIndexOfExtra)
                    // type and state are read as Long and narrowed with toInt, so a stored
                    // 4294967297 would come back as 1.
                    _item.type = _stmt.getLong(_cursorIndexOfType).toInt()
                    _item.isSound = _stmt.getLong(_cursorIndexOfIsSound) != 0.toLong()
                    _item.state = _stmt.getLong(_cursorIndexOfState).toInt()
                    _item.createdTime = _stmt.getLong(_cursorIndexOfCreatedTime)
                    _item.isVibrate = _stmt.getLong(_cursorIndexOfIsVibrate) != 0.toLong()
                    _item.isSilent = _stmt.getLong(_cursorIndexOfIsSilent) != 0.toLong()
                    _item.msgId = _stmt.getLong(_cursorIndexOfMsgId)
                    if (_stmt.isNull(_cursorIndexOfMsgRecId)) {
                        _item.msgRecId = null
                    } else {
                        _item.msgRecId = _stmt.getText(_cursorIndexOfMsgRecId)
                    }
                    _item.msgType = _stmt.getLong(_cursorIndexOfMsgType)
                    _item.msgTime = _stmt.getLong(_cursorIndexOfMsgTime)
                    _item.msgLabel = _stmt.getText(_cursorIndexOfMsgLabel)
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        } as List<NewsNotifyItem>
    }

    /**
     * Runs the insert through a DiscoverActionHandler built with this DAO and the item, as
     * writable work inside a transaction.
     */
    override fun insertNotify(news: NewsNotifyItem) {
        performBlocking(this.__db, false, true, DiscoverActionHandler(4, this, news))
    }

    /**
     * Removes the row whose newsId equals the item's; the item's other fields play no part, and no
     * match deletes nothing.
     */
    override fun delete(notification: NewsNotifyItem) {
        performBlocking(this.__db, false, true) { connection ->
            this.__deleteAdapterOfNewsNotifyItem.handle(connection, notification)
        }
    }

    /**
     * Deletes notifications whose createdTime is more than 12 hours old (43,200,000 ms = 12 ×
     * 3,600,000).
     */
    override fun clearExpired() {
        // The cutoff is fixed once, before the transaction. At now = 100,000,000 it is 56,800,000,
        // so a createdTime of 56,799,999 is deleted and 56,800,000 is kept, because the comparison
        // is strict.
        val expiredBefore = System.currentTimeMillis() - 43_200_000L
        performBlocking(this.__db, false, true) { connection ->
            connection.prepare("DELETE FROM NewsNotifyItem WHERE createdTime < ?").use { s ->
                s.bindLong(1, expiredBefore)
                s.step()
            }
        }
    }

    /**
     * Empties the whole NewsNotifyItem table in one statement.
     */
    override fun clear() {
        val _sql: String = "DELETE FROM NewsNotifyItem"
        performBlocking(this.__db, false, true) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(_sql)
            try {
                _stmt.step()
                return@performBlocking Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A null list writes nothing, though a transaction is still opened. Each item is inserted or
     * replaced on the same connection, so an exception from one item rolls back the whole batch.
     */
    override fun insertAllNotifies(notifies: ArrayList<NewsNotifyItem>?) {
        performBlocking(this.__db, false, true) { connection ->
            if (notifies != null) {
                for (_item in notifies) {
                    this.__insertAdapterOfNewsNotifyItem.insert(connection, _item)
                }
            }
            Unit
        }
    }

    override fun count(): Int {
        val sql: String = "SELECT COUNT(*) FROM NewsNotifyItem"
        return (performBlocking(this.__db, true, false) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(sql)
            try {
                // COUNT(*) yields a single row, so step succeeds and its Long count is narrowed to
                // Int.
                return@performBlocking if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        } as Number).toInt()
    }
}
