/*
 * Room data access for offline-reading DownloadItem rows in the OfflineReadingEntity table. The
 * constructor keeps an insert-or-replace adapter and a delete-by-news_id adapter, which insert and
 * delete reuse on the connection that performBlocking supplies. The three queries run as read-only
 * work outside a transaction and resolve column positions by name. They build each DownloadItem
 * from six constructor values, then set readed, timestamp and contentPath, and close the statement
 * in a finally block. deleteAll, updateReaded, insert and delete run as writable work inside a
 * transaction.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import download.DownloadItem
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.sqlite.SQLiteConnection as StatementPreparer

class OfflineReadingDaoImpl(__db: RoomDatabase) : OfflineReadingDao {
    val __db: RoomDatabase
    /**
     * Matches on news_id only, so deleting an item removes whatever row has that id, even if its
     * other fields differ from the passed item.
     */
    val __deleteAdapterOfDownloadItem: EntityDeleteOrUpdateAdapter<Any>
    val __insertAdapterOfDownloadItem: EntityInsertAdapter<Any>

    init {
        this.__db = __db
        // INSERT OR REPLACE: an item whose unique key clashes with an existing row replaces it, so
        // saving the same item again overwrites the stored copy.
        this.__insertAdapterOfDownloadItem = object : EntityInsertAdapter<Any>() {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `OfflineReadingEntity` (`news_id`,`news`,`news_content`,`content_path`,`category`,`cover`,`image_paths`,`readed`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)"
            }

            // Parameters follow the INSERT column list exactly: news_id, news, news_content,
            // content_path, category, cover, image_paths, readed, timestamp.
            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as DownloadItem
                statement.bindText(1, entity.newsId)
                statement.bindText(2, entity.news)
                statement.bindText(3, entity.newsContent)
                // contentPath, category and timestamp are the nullable fields and bind SQL NULL
                // when absent; the other text fields are bound as they are.
                var contentPath: String? = entity.contentPath
                if (contentPath == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, contentPath)
                }
                // bindText returns Unit, so the let result is never null and the elvis branch
                // binds NULL at index 5 only when category itself is null.
                entity.category?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                statement.bindText(6, entity.cover)
                statement.bindText(7, entity.imagePaths)
                statement.bindLong(8, entity.readed.toLong())
                val timestamp: Long? = entity.timestamp
                if (timestamp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, timestamp)
                }
            }
        }
        this.__deleteAdapterOfDownloadItem = object : EntityDeleteOrUpdateAdapter<Any>() {
            override fun createQuery(): String {
                return "DELETE FROM `OfflineReadingEntity` WHERE `news_id` = ?"
            }

            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as DownloadItem
                statement.bindText(1, entity.newsId)
            }
        }
        // The update adapter is built but never kept.
        object : EntityDeleteOrUpdateAdapter<Any>() {
            override fun createQuery(): String {
                return "UPDATE OR ABORT `OfflineReadingEntity` SET `news_id` = ?,`news` = ?,`news_content` = ?,`content_path` = ?,`category` = ?,`cover` = ?,`image_paths` = ?,`readed` = ?,`timestamp` = ? WHERE `news_id` = ?"
            }

            /**
             * Binds news_id first for SET and again at index 10 for WHERE, so the row is found by,
             * and keeps, its own news_id.
             */
            override fun bind(statement: SqlStatement, value: Any) {
                val entity = value as DownloadItem
                // newsId is read once and bound twice, so both placeholders carry the same value.
                val newsId: String = entity.newsId
                statement.bindText(1, newsId)
                statement.bindText(2, entity.news)
                statement.bindText(3, entity.newsContent)
                val contentPath: String? = entity.contentPath
                if (contentPath == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, contentPath)
                }
                entity.category?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                statement.bindText(6, entity.cover)
                statement.bindText(7, entity.imagePaths)
                statement.bindLong(8, entity.readed.toLong())
                val timestamp: Long? = entity.timestamp
                if (timestamp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, timestamp)
                }
                statement.bindText(10, newsId)
            }
        }
    }

    /**
     * Returns all saved items, newest timestamp first. SQLite sorts NULL as the smallest value, so
     * rows with no timestamp come last in DESC order. An empty table yields an empty list.
     */
    override fun getAll(): List<DownloadItem?> {
        val sql: String = "SELECT * FROM OfflineReadingEntity order by timestamp DESC"
        return performBlocking(this.__db, true, false) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(sql)
            try {
                // Positions are looked up by name rather than assumed from the SELECT * order, and
                // getColumnIndexOrThrow fails if any of these columns is missing.
                val _cursorIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _cursorIndexOfContentPath: Int = getColumnIndexOrThrow(_stmt, "content_path")
                val _cursorIndexOfNews: Int = getColumnIndexOrThrow(_stmt, "news")
                val _cursorIndexOfNewsContent: Int = getColumnIndexOrThrow(_stmt, "news_content")
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
                val _cursorIndexOfImagePaths: Int = getColumnIndexOrThrow(_stmt, "image_paths")
                val _cursorIndexOfReaded: Int = getColumnIndexOrThrow(_stmt, "readed")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DownloadItem?> = ArrayList<DownloadItem?>()
                // Each step advances to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    val _tmpNewsId: String = _stmt.getText(_cursorIndexOfNewsId)
                    val _tmpNews: String = _stmt.getText(_cursorIndexOfNews)
                    val _tmpNewsContent: String = _stmt.getText(_cursorIndexOfNewsContent)
                    val _tmpCategory: String? = if (_stmt.isNull(_cursorIndexOfCategory)) null else _stmt.getText(_cursorIndexOfCategory)
                    val _tmpCover: String = _stmt.getText(_cursorIndexOfCover)
                    val _tmpImagePaths: String = _stmt.getText(_cursorIndexOfImagePaths)
                    // The constructor takes only six fields; readed, timestamp and contentPath are
                    // assigned afterwards, and getById and getByCategory repeat this same mapping.
                    val _item: DownloadItem = DownloadItem(
                        _tmpNewsId,
                        _tmpNews,
                        _tmpNewsContent,
                        _tmpCategory,
                        _tmpCover,
                        _tmpImagePaths
                    )
                    // readed is stored as an integer and narrowed back with toInt; updateReaded is
                    // the method that changes it in place.
                    val _tmpReaded: Int = _stmt.getLong(_cursorIndexOfReaded).toInt()
                    _item.readed = _tmpReaded
                    // timestamp and contentPath check for NULL first, so an absent value stays
                    // null instead of reading as 0 or text.
                    val _tmp: Long? = if (_stmt.isNull(_cursorIndexOfTimestamp)) null else _stmt.getLong(_cursorIndexOfTimestamp)
                    _item.timestamp = _tmp
                    _item.contentPath = if (_stmt.isNull(_cursorIndexOfContentPath)) null else _stmt.getText(_cursorIndexOfContentPath)
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        } as List<DownloadItem?>
    }

    /**
     * Returns the item with this news_id, or null; if several rows matched, only the first stepped
     * row would be used.
     */
    override fun getById(id: String): DownloadItem? {
        val sql: String = "SELECT * FROM OfflineReadingEntity WHERE news_id =?"
        return performBlocking(this.__db, true, false) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(sql)
            try {
                val _bindArgIndex: Int = 1
                _stmt.bindText(_bindArgIndex, id)
                val _cursorIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _cursorIndexOfContentPath: Int = getColumnIndexOrThrow(_stmt, "content_path")
                val _cursorIndexOfNews: Int = getColumnIndexOrThrow(_stmt, "news")
                val _cursorIndexOfNewsContent: Int = getColumnIndexOrThrow(_stmt, "news_content")
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
                val _cursorIndexOfImagePaths: Int = getColumnIndexOrThrow(_stmt, "image_paths")
                val _cursorIndexOfReaded: Int = getColumnIndexOrThrow(_stmt, "readed")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: DownloadItem?
                if (_stmt.step()) {
                    val _tmpNewsId: String = _stmt.getText(_cursorIndexOfNewsId)
                    val _tmpNews: String = _stmt.getText(_cursorIndexOfNews)
                    val _tmpNewsContent: String = _stmt.getText(_cursorIndexOfNewsContent)
                    val _tmpCategory: String? = if (_stmt.isNull(_cursorIndexOfCategory)) null else _stmt.getText(_cursorIndexOfCategory)
                    val _tmpCover: String = _stmt.getText(_cursorIndexOfCover)
                    val _tmpImagePaths: String = _stmt.getText(_cursorIndexOfImagePaths)
                    val _found: DownloadItem = DownloadItem(
                        _tmpNewsId,
                        _tmpNews,
                        _tmpNewsContent,
                        _tmpCategory,
                        _tmpCover,
                        _tmpImagePaths
                    )
                    val _tmpReaded: Int = _stmt.getLong(_cursorIndexOfReaded).toInt()
                    _found.readed = _tmpReaded
                    val _tmp: Long? = if (_stmt.isNull(_cursorIndexOfTimestamp)) null else _stmt.getLong(_cursorIndexOfTimestamp)
                    _found.timestamp = _tmp
                    _found.contentPath = if (_stmt.isNull(_cursorIndexOfContentPath)) null else _stmt.getText(_cursorIndexOfContentPath)
                    _result = _found
                } else {
                    _result = null
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        } as DownloadItem?
    }

    /**
     * Returns items whose category equals the argument, newest timestamp first. The named
     * :category placeholder is bound by position at index 1, since it is the only parameter.
     */
    override fun getByCategory(category: String): List<DownloadItem?> {
        val sql: String = "SELECT * FROM OfflineReadingEntity WHERE category = :category order by timestamp DESC"
        return performBlocking(this.__db, true, false) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(sql)
            try {
                val _bindArgIndex: Int = 1
                _stmt.bindText(_bindArgIndex, category)
                val _cursorIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _cursorIndexOfContentPath: Int = getColumnIndexOrThrow(_stmt, "content_path")
                val _cursorIndexOfNews: Int = getColumnIndexOrThrow(_stmt, "news")
                val _cursorIndexOfNewsContent: Int = getColumnIndexOrThrow(_stmt, "news_content")
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _cursorIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
                val _cursorIndexOfImagePaths: Int = getColumnIndexOrThrow(_stmt, "image_paths")
                val _cursorIndexOfReaded: Int = getColumnIndexOrThrow(_stmt, "readed")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DownloadItem?> = ArrayList<DownloadItem?>()
                // Each stepped row becomes one list entry, so the list keeps the DESC timestamp
                // order from SQL.
                while (_stmt.step()) {
                    val _tmpNewsId: String = _stmt.getText(_cursorIndexOfNewsId)
                    val _tmpNews: String = _stmt.getText(_cursorIndexOfNews)
                    val _tmpNewsContent: String = _stmt.getText(_cursorIndexOfNewsContent)
                    val _tmpCategory: String?
                    val _tmpCover: String
                    val _tmpImagePaths: String
                    // Both branches build the item the same way and differ only in whether
                    // category is set to null or read as text.
                    if (_stmt.isNull(_cursorIndexOfCategory)) {
                        _tmpCategory = null
                        _tmpCover = _stmt.getText(_cursorIndexOfCover)
                        _tmpImagePaths = _stmt.getText(_cursorIndexOfImagePaths)
                        val _item: DownloadItem = DownloadItem(
                            _tmpNewsId,
                            _tmpNews,
                            _tmpNewsContent,
                            _tmpCategory,
                            _tmpCover,
                            _tmpImagePaths
                        )
                        val _tmpReaded: Int = _stmt.getLong(_cursorIndexOfReaded).toInt()
                        _item.readed = _tmpReaded
                        val _tmp: Long? = if (_stmt.isNull(_cursorIndexOfTimestamp)) null else _stmt.getLong(_cursorIndexOfTimestamp)
                        _item.timestamp = _tmp
                        _item.contentPath = if (_stmt.isNull(_cursorIndexOfContentPath)) null else _stmt.getText(_cursorIndexOfContentPath)
                        _result.add(_item)
                    } else {
                        _tmpCategory = _stmt.getText(_cursorIndexOfCategory)
                        _tmpCover = _stmt.getText(_cursorIndexOfCover)
                        _tmpImagePaths = _stmt.getText(_cursorIndexOfImagePaths)
                        val _item: DownloadItem = DownloadItem(
                            _tmpNewsId,
                            _tmpNews,
                            _tmpNewsContent,
                            _tmpCategory,
                            _tmpCover,
                            _tmpImagePaths
                        )
                        val _tmpReaded: Int = _stmt.getLong(_cursorIndexOfReaded).toInt()
                        _item.readed = _tmpReaded
                        val _tmp: Long? = if (_stmt.isNull(_cursorIndexOfTimestamp)) null else _stmt.getLong(_cursorIndexOfTimestamp)
                        _item.timestamp = _tmp
                        _item.contentPath = if (_stmt.isNull(_cursorIndexOfContentPath)) null else _stmt.getText(_cursorIndexOfContentPath)
                        _result.add(_item)
                    }
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        } as List<DownloadItem?>
    }

    /**
     * Removes every offline item in one statement.
     */
    override fun deleteAll() {
        val sql: String = "DELETE FROM OfflineReadingEntity"
        performBlocking(this.__db, false, true) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(sql)
            try {
                // step executes the DELETE; a DELETE returns no rows, so its boolean result is not
                // needed.
                _stmt.step()
                return@performBlocking Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets readed for the row with this news_id. :readed is the first placeholder and :newsId the
     * second, so readed binds at 1 and newsId at 2, following the SQL text. An unknown newsId
     * changes nothing and raises no error.
     */
    override fun updateReaded(readed: Int, newsId: String) {
        val sql: String = "UPDATE OfflineReadingEntity SET readed =:readed WHERE news_id =:newsId"
        performBlocking(this.__db, false, true) { connection ->
            val _stmt: SqlStatement = (connection as StatementPreparer).prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, readed.toLong())
                _argIndex++
                _stmt.bindText(_argIndex, newsId)
                _stmt.step()
                return@performBlocking Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A null item is skipped; the transaction still opens and commits with nothing written.
     * Otherwise the row is inserted or replaced.
     */
    override fun insert(item: DownloadItem?) {
        performBlocking(this.__db, false, true) { connection ->
            if (item != null) {
                this.__insertAdapterOfDownloadItem.insert(connection, item)
            }
            Unit
        }
    }

    /**
     * A null item is skipped; otherwise the row with the item's news_id is removed, and no match
     * deletes nothing.
     */
    override fun delete(item: DownloadItem?) {
        performBlocking(this.__db, false, true) { connection ->
            if (item != null) {
                this.__deleteAdapterOfDownloadItem.handle(connection, item)
            }
            Unit
        }
    }
}
