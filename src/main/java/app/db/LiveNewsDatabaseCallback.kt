/*
 * Defines the SQLite schema that Room builds and checks for this database at schema version 1. The
 * schema has twenty-two entity tables and one unique index. Room calls the delegate methods
 * itself. createAllTables builds the tables on a fresh file and stamps the identity hash into
 * room_master_table. dropAllTables removes the entity tables. onPreMigrate and onOpen run before
 * migrations and on every open. onValidateSchema reads each live table back and compares it with a
 * hand-built expected TableInfo. Each table is described twice, once as CREATE text and once as a
 * column map, so any change must be made in both places and in the identity hash, or the next open
 * fails validation.
 */
package app.db

import androidx.room.util.TableInfo as g_2
import androidx.room.RoomOpenDelegate
import androidx.sqlite.execSQL
import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import androidx.sqlite.SQLiteConnection as StatementPreparer

/**
 * The constructor passes schema version 1 and two hash strings to the RoomOpenDelegate base, which
 * takes them as the identity hash and the legacy identity hash. The first string is the same
 * literal that createAllTables writes into room_master_table, and on later opens Room compares the
 * stored value against it. The database property is used only by onOpen, to start change tracking
 * on the connection.
 */
class LiveNewsDatabaseCallback(
    public val database: LiveNewsPublicDatabase_Impl,
) : RoomOpenDelegate(
  1,
  "4c84195e6279b7aaa034caa2d2cef8dc",
  "13c9a1eda50de385a4e393f746a203ae"
) {
  // Creates every table and index, then records the identity hash in room_master_table.
  public override fun createAllTables(connection: StatementPreparer) {
    // bookId is the only primary key column. The columns prefixed latest and latest_read each
    // repeat the twelve Chapter column names, chapterId through version, and every one of them is
    // nullable. A book with no latest or last-read chapter therefore stores NULL across the whole
    // group. ratingCount is the only REAL column anywhere in this schema.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `BookStory` (`bookId` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT, `keywords` TEXT, `author` TEXT NOT NULL, `intro` TEXT NOT NULL, `language` TEXT NOT NULL, `type` INTEGER NOT NULL, `layout` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `popularCount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `ratingCount` REAL NOT NULL, `hasUpdate` INTEGER NOT NULL, `totalChapterCount` INTEGER NOT NULL, `totalWordCount` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `recId` TEXT, `latestChapterVersion` INTEGER NOT NULL, `latestReadChapterPage` INTEGER, `categoryId` TEXT, `categoryName` TEXT, `imgUrl` TEXT, `latestchapterId` TEXT, `latestbookId` TEXT, `latestchapterIndex` INTEGER, `latestchapterSort` INTEGER, `latestisVip` INTEGER, `latesthasPayed` INTEGER, `latestchapterTitle` TEXT, `latestcreatedTime` INTEGER, `latestchapterWordNum` INTEGER, `latestchapterStatus` INTEGER, `latestupdatedTime` INTEGER, `latestversion` INTEGER, `latest_readchapterId` TEXT, `latest_readbookId` TEXT, `latest_readchapterIndex` INTEGER, `latest_readchapterSort` INTEGER, `latest_readisVip` INTEGER, `latest_readhasPayed` INTEGER, `latest_readchapterTitle` TEXT, `latest_readcreatedTime` INTEGER, `latest_readchapterWordNum` INTEGER, `latest_readchapterStatus` INTEGER, `latest_readupdatedTime` INTEGER, `latest_readversion` INTEGER, PRIMARY KEY(`bookId`))")
    // Chapter is keyed on chapterId alone, so a chapter id has to be unique across all books, not
    // just within one. bookId is a plain column with no foreign key, so removing a BookStory row
    // does nothing to its chapters.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `Chapter` (`chapterId` TEXT NOT NULL, `bookId` TEXT NOT NULL, `chapterIndex` INTEGER NOT NULL, `chapterSort` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `hasPayed` INTEGER NOT NULL, `chapterTitle` TEXT, `createdTime` INTEGER NOT NULL, `chapterWordNum` INTEGER NOT NULL, `chapterStatus` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`chapterId`))")
    // ChapterText uses the same chapterId key as Chapter but is a separate table. Here
    // chapterTitle is NOT NULL, while it is nullable in Chapter. chapterText holds the body, and
    // this table has no version column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `ChapterText` (`chapterId` TEXT NOT NULL, `bookId` TEXT NOT NULL, `chapterIndex` INTEGER NOT NULL, `chapterSort` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `isVip` INTEGER NOT NULL, `hasPayed` INTEGER NOT NULL, `chapterText` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `chapterWordNum` INTEGER NOT NULL, `chapterStatus` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, PRIMARY KEY(`chapterId`))")
    // There is one row per bookId. A second insert with the same bookId hits the primary key, so a
    // given book can appear here at most once.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `BookStoryCollect` (`bookId` TEXT NOT NULL, `collectionTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`))")
    // BookNotifyItem keeps at most one row per book because bookId is the key. It has the same
    // sixteen-column shape as NewsNotifyItem, except that the key column is bookId rather than
    // newsId.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `BookNotifyItem` (`bookId` TEXT NOT NULL, `title` TEXT NOT NULL, `img` TEXT, `goto` TEXT NOT NULL, `extra` TEXT NOT NULL, `type` INTEGER NOT NULL, `isSound` INTEGER NOT NULL, `state` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `isVibrate` INTEGER NOT NULL, `isSilent` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `msgRecId` TEXT, `msgType` INTEGER NOT NULL, `msgTime` INTEGER NOT NULL, `msgLabel` TEXT NOT NULL, PRIMARY KEY(`bookId`))")
    // BookStoryHistory holds bookId, the chapter page, collectionTime and the latest_read group,
    // using the same latest_read column names as BookStory. Every column except bookId is
    // nullable, including collectionTime, which is NOT NULL in BookStoryCollect.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `BookStoryHistory` (`bookId` TEXT NOT NULL, `latestReadChapterPage` INTEGER, `collectionTime` INTEGER, `latest_readchapterId` TEXT, `latest_readbookId` TEXT, `latest_readchapterIndex` INTEGER, `latest_readchapterSort` INTEGER, `latest_readisVip` INTEGER, `latest_readhasPayed` INTEGER, `latest_readchapterTitle` TEXT, `latest_readcreatedTime` INTEGER, `latest_readchapterWordNum` INTEGER, `latest_readchapterStatus` INTEGER, `latest_readupdatedTime` INTEGER, `latest_readversion` INTEGER, PRIMARY KEY(`bookId`))")
    // `key` is the text primary key. The remaining four columns are NOT NULL, so every row must
    // supply type, bodyParam, strictMode and retryCount.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `LightOperation` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `bodyParam` TEXT NOT NULL, `strictMode` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, PRIMARY KEY(`key`))")
    // NewsContent stores one content string per newsId. content is NOT NULL, so a row cannot hold
    // NULL as its text.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsContent` (`newsId` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`newsId`))")
    // The key is the pair (id, type), so the same id may appear once for each type. For example,
    // ('a', 1) and ('a', 2) can both exist, while a second ('a', 1) collides with the first.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `FeedEntity` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `extra` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))")
    // These six columns reappear at the end of News, Video and DownloadVideo, where they are
    // nullable. Here all six are NOT NULL. Because mediaId is a single INTEGER primary key, SQLite
    // makes it an alias of the rowid.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `Publisher` (`mediaId` INTEGER NOT NULL, `createTs` INTEGER NOT NULL, `desc` TEXT NOT NULL, `logo` TEXT NOT NULL, `name` TEXT NOT NULL, `followStatus` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))")
    // NewsTag is keyed on an integer id, and all nine of its columns are NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsTag` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `description` TEXT NOT NULL, `status` INTEGER NOT NULL, `fansCount` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `postCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // type, readMode, layout, commentNum and shareNum are nullable INTEGERs, while likeCount,
    // viewCount, likeStatus, isCollection and collectionTime are not. newsTag is stored as TEXT.
    // The trailing mediaId through followStatus columns mirror Publisher but accept NULL, so a
    // news row without publisher data stores NULL in all six.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `News` (`newsId` TEXT NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT, `publishTime` INTEGER NOT NULL, `orderTs` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `dealUrl` TEXT NOT NULL, `originUrl` TEXT, `shareUrl` TEXT, `showTime` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `type` INTEGER, `readMode` INTEGER, `layout` INTEGER, `commentNum` INTEGER, `shareNum` INTEGER, `isCollection` INTEGER NOT NULL, `recId` TEXT, `newsTag` TEXT, `collectionTime` INTEGER NOT NULL, `mediaId` INTEGER, `createTs` INTEGER, `desc` TEXT, `logo` TEXT, `name` TEXT, `followStatus` INTEGER, PRIMARY KEY(`newsId`))")
    // NewsCollect is keyed on an integer id, not on newsId. Nothing at the schema level stops two
    // rows that share the same newsId.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsCollect` (`id` INTEGER NOT NULL, `newsId` TEXT NOT NULL, `collectionTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // replyComments is the only nullable column here. user and content are NOT NULL text, and
    // commentId is the integer key.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsComment` (`commentId` INTEGER NOT NULL, `content` TEXT NOT NULL, `createTs` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `replyComments` TEXT, `replyCommentNum` INTEGER NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`commentId`))")
    // `from` and `desc` are SQL keywords. Backtick quoting is what lets them serve as column names
    // here and in the other statements that use them.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`videoId` TEXT NOT NULL, `from` TEXT NOT NULL, `category` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT, `rates` TEXT, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `m3u8Url` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `shareUrl` TEXT, `headers` TEXT NOT NULL, `sourceType` INTEGER NOT NULL, `sourceURL` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `recId` TEXT, `createTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `newsTag` TEXT, `mediaId` INTEGER, `createTs` INTEGER, `desc` TEXT, `logo` TEXT, `name` TEXT, `followStatus` INTEGER, PRIMARY KEY(`videoId`))")
    // NewsNotifyItem has the same column list and nullability as BookNotifyItem, keyed on newsId,
    // so at most one notification row is kept per news item.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsNotifyItem` (`newsId` TEXT NOT NULL, `title` TEXT NOT NULL, `img` TEXT, `goto` TEXT NOT NULL, `extra` TEXT NOT NULL, `type` INTEGER NOT NULL, `isSound` INTEGER NOT NULL, `state` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `isVibrate` INTEGER NOT NULL, `isSilent` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `msgRecId` TEXT, `msgType` INTEGER NOT NULL, `msgTime` INTEGER NOT NULL, `msgLabel` TEXT NOT NULL, PRIMARY KEY(`newsId`))")
    // DownloadVideo copies Video's columns up to state, leaves out newsTag, and adds underEdit,
    // status, currentOffset, totalLength and storeUri before the publisher group. All five added
    // columns are NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadVideo` (`videoId` TEXT NOT NULL, `from` TEXT NOT NULL, `category` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT, `rates` TEXT, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `m3u8Url` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `shareUrl` TEXT, `headers` TEXT NOT NULL, `sourceType` INTEGER NOT NULL, `sourceURL` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `recId` TEXT, `createTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `underEdit` INTEGER NOT NULL, `status` INTEGER NOT NULL, `currentOffset` INTEGER NOT NULL, `totalLength` INTEGER NOT NULL, `storeUri` TEXT NOT NULL, `mediaId` INTEGER, `createTs` INTEGER, `desc` TEXT, `logo` TEXT, `name` TEXT, `followStatus` INTEGER, PRIMARY KEY(`videoId`))")
    // OfflineReadingEntity uses snake_case column names, unlike the other tables. content_path and
    // timestamp are its only nullable columns.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `OfflineReadingEntity` (`news_id` TEXT NOT NULL, `news` TEXT NOT NULL, `news_content` TEXT NOT NULL, `content_path` TEXT, `category` TEXT NOT NULL, `cover` TEXT NOT NULL, `image_paths` TEXT NOT NULL, `readed` INTEGER NOT NULL, `timestamp` INTEGER, PRIMARY KEY(`news_id`))")
    // The key is the pair (lang, country), so one language can be listed for several countries.
    // Repeating an exact (lang, country) pair collides with the existing row.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `CountryLangEntity` (`lang` TEXT NOT NULL, `country` TEXT NOT NULL, `countryName` TEXT NOT NULL, `show` TEXT NOT NULL, `isChoose` INTEGER NOT NULL, PRIMARY KEY(`lang`, `country`))")
    // pushId is the integer key. The resourceID and resourceType columns are also covered by the
    // unique index created next.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `PushMessage` (`pushId` INTEGER NOT NULL, `pushFrom` TEXT NOT NULL, `messageType` INTEGER NOT NULL, `pushRecId` TEXT, `pushRecType` TEXT, `pushTitle` TEXT, `pushContent` TEXT, `pushData` TEXT, `pushImageURL` TEXT, `deeplink` TEXT, `isGroup` INTEGER NOT NULL, `isSound` INTEGER NOT NULL, `isVibrate` INTEGER NOT NULL, `isSilent` INTEGER NOT NULL, `isForeground` INTEGER NOT NULL, `messageChannel` TEXT NOT NULL, `resourceID` TEXT NOT NULL, `resourceType` INTEGER NOT NULL, `resourceTimestamp` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, PRIMARY KEY(`pushId`))")
    // This statement must run after the PushMessage table exists. The index is unique over the
    // pair, so two messages with the same resourceID and resourceType cannot both be stored, even
    // when their pushId values differ. onValidateSchema expects this exact index name, unique flag
    // and column order.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PushMessage_resourceID_resourceType` ON `PushMessage` (`resourceID`, `resourceType`)")
    // The search text itself is the primary key. Storing the same text twice targets the existing
    // row instead of adding another one.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchEntity` (`content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`content`))")
    // ReadInfo is keyed on orderId. newsId is a plain NOT NULL column, so one newsId can appear
    // under several orderIds.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `ReadInfo` (`orderId` TEXT NOT NULL, `newsId` TEXT NOT NULL, `time` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`orderId`))")
    // room_master_table is created only after every entity table and the index above. If any
    // earlier statement throws, no hash row is written.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE with a fixed id keeps exactly one row: a second run replaces the existing
    // row instead of adding another. The literal must match the identity hash passed to the
    // constructor, or Room rejects the file on the next open.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c84195e6279b7aaa034caa2d2cef8dc')")
  }

  // Drops every table created above.
  public override fun dropAllTables(connection: StatementPreparer) {
    // Tables are dropped in the order they were created. None declares a foreign key, so the order
    // has no constraint effect. room_master_table is not dropped. The PushMessage index goes with
    // its table, because SQLite drops a table's indices along with it.
    connection.execSQL("DROP TABLE IF EXISTS `BookStory`")
    connection.execSQL("DROP TABLE IF EXISTS `Chapter`")
    connection.execSQL("DROP TABLE IF EXISTS `ChapterText`")
    connection.execSQL("DROP TABLE IF EXISTS `BookStoryCollect`")
    connection.execSQL("DROP TABLE IF EXISTS `BookNotifyItem`")
    connection.execSQL("DROP TABLE IF EXISTS `BookStoryHistory`")
    connection.execSQL("DROP TABLE IF EXISTS `LightOperation`")
    connection.execSQL("DROP TABLE IF EXISTS `NewsContent`")
    connection.execSQL("DROP TABLE IF EXISTS `FeedEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `Publisher`")
    connection.execSQL("DROP TABLE IF EXISTS `NewsTag`")
    connection.execSQL("DROP TABLE IF EXISTS `News`")
    connection.execSQL("DROP TABLE IF EXISTS `NewsCollect`")
    connection.execSQL("DROP TABLE IF EXISTS `NewsComment`")
    connection.execSQL("DROP TABLE IF EXISTS `Video`")
    connection.execSQL("DROP TABLE IF EXISTS `NewsNotifyItem`")
    connection.execSQL("DROP TABLE IF EXISTS `DownloadVideo`")
    connection.execSQL("DROP TABLE IF EXISTS `OfflineReadingEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `CountryLangEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `PushMessage`")
    connection.execSQL("DROP TABLE IF EXISTS `SearchEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `ReadInfo`")
  }

  /**
   * No extra work runs after first creation; the tables themselves come from createAllTables.
   */
  public override fun onCreate(connection: StatementPreparer) {
  }

  // Hands the opened connection to the database.
  public override fun onOpen(connection: StatementPreparer) {
    // initInvalidationTracker sets up Room's change tracking on this connection, which observable
    // queries rely on to learn that a table changed. It runs on every open, not only after the
    // file is created.
    database.initInvalidationTracker(connection)
  }

  /**
   * No extra work runs after migrations finish.
   */
  public override fun onPostMigrate(connection: StatementPreparer) {
  }

  // Runs the library's clean-up on the connection after a migration.
  public override fun onPreMigrate(connection: StatementPreparer) {
    // Room calls onPreMigrate before it applies migrations. dropFtsSyncTriggers removes the
    // triggers Room uses to keep full-text-search tables in sync, so that migration steps do not
    // run against them.
    androidx.room.util.dropFtsSyncTriggers(connection)
  }

  // Compares each table's expected schema with the one found in the database.
  public override fun onValidateSchema(connection: StatementPreparer): RoomOpenDelegate.ValidationResult {
    // Every table block follows the same steps. First, build the expected columns keyed by name.
    // Second, create empty foreign-key and index sets, and fill the index set only for
    // PushMessage. Third, wrap them in a TableInfo, read the live table, and compare the two. The
    // first mismatch returns at once, so tables later in the list are not checked.
    val _columnsBookStory: MutableMap<String, g_2.Column> = mutableMapOf()
    // Column takes the name, the declared type, notNull, the primary-key position and the default
    // value. Here bookId is TEXT, notNull true and position 1, matching `bookId` TEXT NOT NULL and
    // PRIMARY KEY(`bookId`). Position 0, used below, means the column is not part of the key.
    _columnsBookStory.put("bookId", g_2.Column("bookId", "TEXT", true, 1, null, 1))
    _columnsBookStory.put("name", g_2.Column("name", "TEXT", true, 0, null, 1))
    // notNull is false because the CREATE text declares imageUrl as plain TEXT without NOT NULL.
    // Changing either side alone makes the comparison fail.
    _columnsBookStory.put("imageUrl", g_2.Column("imageUrl", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("keywords", g_2.Column("keywords", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("author", g_2.Column("author", "TEXT", true, 0, null, 1))
    _columnsBookStory.put("intro", g_2.Column("intro", "TEXT", true, 0, null, 1))
    _columnsBookStory.put("language", g_2.Column("language", "TEXT", true, 0, null, 1))
    _columnsBookStory.put("type", g_2.Column("type", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("layout", g_2.Column("layout", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("viewCount", g_2.Column("viewCount", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("shareCount", g_2.Column("shareCount", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("commentCount", g_2.Column("commentCount", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("popularCount", g_2.Column("popularCount", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("likeCount", g_2.Column("likeCount", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("likeStatus", g_2.Column("likeStatus", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("ratingCount", g_2.Column("ratingCount", "REAL", true, 0, null, 1))
    _columnsBookStory.put("hasUpdate", g_2.Column("hasUpdate", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("totalChapterCount", g_2.Column("totalChapterCount", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("totalWordCount", g_2.Column("totalWordCount", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("publishTime", g_2.Column("publishTime", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("createdTime", g_2.Column("createdTime", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("updatedTime", g_2.Column("updatedTime", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("bookStatus", g_2.Column("bookStatus", "INTEGER", true, 0, null, 1))
    _columnsBookStory.put("recId", g_2.Column("recId", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("latestChapterVersion", g_2.Column("latestChapterVersion", "INTEGER", true, 0, null, 1))
    // latestReadChapterPage is a nullable INTEGER here and also in BookStoryHistory.
    _columnsBookStory.put("latestReadChapterPage", g_2.Column("latestReadChapterPage", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("categoryId", g_2.Column("categoryId", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("categoryName", g_2.Column("categoryName", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("imgUrl", g_2.Column("imgUrl", "TEXT", false, 0, null, 1))
    // The twelve latest entries must match the latest group in the CREATE statement name for name.
    // Adding a column to the SQL without a matching entry here, or the reverse, makes the equality
    // check fail.
    _columnsBookStory.put("latestchapterId", g_2.Column("latestchapterId", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("latestbookId", g_2.Column("latestbookId", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("latestchapterIndex", g_2.Column("latestchapterIndex", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latestchapterSort", g_2.Column("latestchapterSort", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latestisVip", g_2.Column("latestisVip", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latesthasPayed", g_2.Column("latesthasPayed", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latestchapterTitle", g_2.Column("latestchapterTitle", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("latestcreatedTime", g_2.Column("latestcreatedTime", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latestchapterWordNum", g_2.Column("latestchapterWordNum", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latestchapterStatus", g_2.Column("latestchapterStatus", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latestupdatedTime", g_2.Column("latestupdatedTime", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latestversion", g_2.Column("latestversion", "INTEGER", false, 0, null, 1))
    // The latest_read entries follow the same rule as the latest group above. They also appear
    // with identical names and nullability in the BookStoryHistory map.
    _columnsBookStory.put("latest_readchapterId", g_2.Column("latest_readchapterId", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("latest_readbookId", g_2.Column("latest_readbookId", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("latest_readchapterIndex", g_2.Column("latest_readchapterIndex", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readchapterSort", g_2.Column("latest_readchapterSort", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readisVip", g_2.Column("latest_readisVip", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readhasPayed", g_2.Column("latest_readhasPayed", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readchapterTitle", g_2.Column("latest_readchapterTitle", "TEXT", false, 0, null, 1))
    _columnsBookStory.put("latest_readcreatedTime", g_2.Column("latest_readcreatedTime", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readchapterWordNum", g_2.Column("latest_readchapterWordNum", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readchapterStatus", g_2.Column("latest_readchapterStatus", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readupdatedTime", g_2.Column("latest_readupdatedTime", "INTEGER", false, 0, null, 1))
    _columnsBookStory.put("latest_readversion", g_2.Column("latest_readversion", "INTEGER", false, 0, null, 1))
    // BookStory declares no foreign keys or indices, so both sets stay empty. A live table that
    // had gained an extra index would compare unequal.
    val _foreignKeysBookStory: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesBookStory: MutableSet<g_2.Index> = mutableSetOf()
    // Combines the name, the columns, the empty foreign-key set and the empty index set into the
    // expected description of the table.
    val _infoBookStory: g_2 = g_2("BookStory", _columnsBookStory, _foreignKeysBookStory,
        _indicesBookStory)
    // read pulls the table's current columns, foreign keys and indices from the open connection. A
    // missing table comes back with no columns, and that too fails the comparison.
    val _existingBookStory: g_2 = g_2.read(connection, "BookStory")
    // A mismatch returns a failed ValidationResult carrying the message below, and Room then
    // refuses to open the database with that message.
    if (!_infoBookStory.equals(_existingBookStory)) {
      // After trimMargin the message reads:
      // "BookStory(com.quadevik.livenews.story.export.data.BookStory).", then " Expected:", then the
      // expected shape, then " Found:", then what the database holds, each on its own line. The
      // leading margin bars and the first blank line are removed.
      return RoomOpenDelegate.ValidationResult(false, """
          |BookStory(com.quadevik.livenews.story.export.data.BookStory).
          | Expected:
          |""".trimMargin() + _infoBookStory + """
          |
          | Found:
          |""".trimMargin() + _existingBookStory)
    }
    // In Chapter, chapterTitle is the only column with notNull false, matching its CREATE text.
    val _columnsChapter: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsChapter.put("chapterId", g_2.Column("chapterId", "TEXT", true, 1, null, 1))
    _columnsChapter.put("bookId", g_2.Column("bookId", "TEXT", true, 0, null, 1))
    _columnsChapter.put("chapterIndex", g_2.Column("chapterIndex", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("chapterSort", g_2.Column("chapterSort", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("isVip", g_2.Column("isVip", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("hasPayed", g_2.Column("hasPayed", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("chapterTitle", g_2.Column("chapterTitle", "TEXT", false, 0, null, 1))
    _columnsChapter.put("createdTime", g_2.Column("createdTime", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("chapterWordNum", g_2.Column("chapterWordNum", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("chapterStatus", g_2.Column("chapterStatus", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("updatedTime", g_2.Column("updatedTime", "INTEGER", true, 0, null, 1))
    _columnsChapter.put("version", g_2.Column("version", "INTEGER", true, 0, null, 1))
    val _foreignKeysChapter: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesChapter: MutableSet<g_2.Index> = mutableSetOf()
    // Chapter, like most tables here, passes empty foreign-key and index sets, so the live table
    // must carry none either.
    val _infoChapter: g_2 = g_2("Chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter)
    val _existingChapter: g_2 = g_2.read(connection, "Chapter")
    if (!_infoChapter.equals(_existingChapter)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |Chapter(com.quadevik.livenews.story.export.data.Chapter).
          | Expected:
          |""".trimMargin() + _infoChapter + """
          |
          | Found:
          |""".trimMargin() + _existingChapter)
    }
    val _columnsChapterText: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsChapterText.put("chapterId", g_2.Column("chapterId", "TEXT", true, 1, null, 1))
    _columnsChapterText.put("bookId", g_2.Column("bookId", "TEXT", true, 0, null, 1))
    _columnsChapterText.put("chapterIndex", g_2.Column("chapterIndex", "INTEGER", true, 0, null, 1))
    _columnsChapterText.put("chapterSort", g_2.Column("chapterSort", "INTEGER", true, 0, null, 1))
    // chapterTitle is notNull true in this table, while the Chapter map above expects the same
    // column name as nullable, so the two maps are not interchangeable.
    _columnsChapterText.put("chapterTitle", g_2.Column("chapterTitle", "TEXT", true, 0, null, 1))
    _columnsChapterText.put("isVip", g_2.Column("isVip", "INTEGER", true, 0, null, 1))
    _columnsChapterText.put("hasPayed", g_2.Column("hasPayed", "INTEGER", true, 0, null, 1))
    // chapterText holds the body text and is NOT NULL. The ChapterText map has no version entry,
    // unlike Chapter's.
    _columnsChapterText.put("chapterText", g_2.Column("chapterText", "TEXT", true, 0, null, 1))
    _columnsChapterText.put("createdTime", g_2.Column("createdTime", "INTEGER", true, 0, null, 1))
    _columnsChapterText.put("chapterWordNum", g_2.Column("chapterWordNum", "INTEGER", true, 0, null, 1))
    _columnsChapterText.put("chapterStatus", g_2.Column("chapterStatus", "INTEGER", true, 0, null, 1))
    _columnsChapterText.put("updatedTime", g_2.Column("updatedTime", "INTEGER", true, 0, null, 1))
    val _foreignKeysChapterText: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesChapterText: MutableSet<g_2.Index> = mutableSetOf()
    val _infoChapterText: g_2 = g_2("ChapterText", _columnsChapterText, _foreignKeysChapterText,
        _indicesChapterText)
    val _existingChapterText: g_2 = g_2.read(connection, "ChapterText")
    if (!_infoChapterText.equals(_existingChapterText)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |ChapterText(com.quadevik.livenews.story.export.data.ChapterText).
          | Expected:
          |""".trimMargin() + _infoChapterText + """
          |
          | Found:
          |""".trimMargin() + _existingChapterText)
    }
    // BookStoryCollect expects two NOT NULL columns, with bookId at key position 1.
    val _columnsBookStoryCollect: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsBookStoryCollect.put("bookId", g_2.Column("bookId", "TEXT", true, 1, null, 1))
    _columnsBookStoryCollect.put("collectionTime", g_2.Column("collectionTime", "INTEGER", true, 0, null, 1))
    val _foreignKeysBookStoryCollect: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesBookStoryCollect: MutableSet<g_2.Index> = mutableSetOf()
    val _infoBookStoryCollect: g_2 = g_2("BookStoryCollect", _columnsBookStoryCollect,
        _foreignKeysBookStoryCollect, _indicesBookStoryCollect)
    val _existingBookStoryCollect: g_2 = g_2.read(connection, "BookStoryCollect")
    if (!_infoBookStoryCollect.equals(_existingBookStoryCollect)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |BookStoryCollect(com.quadevik.livenews.story.export.data.BookStoryCollect).
          | Expected:
          |""".trimMargin() + _infoBookStoryCollect + """
          |
          | Found:
          |""".trimMargin() + _existingBookStoryCollect)
    }
    // This map has the same sixteen entries as the NewsNotifyItem block further down, except that
    // the key column is bookId.
    val _columnsBookNotifyItem: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsBookNotifyItem.put("bookId", g_2.Column("bookId", "TEXT", true, 1, null, 1))
    _columnsBookNotifyItem.put("title", g_2.Column("title", "TEXT", true, 0, null, 1))
    _columnsBookNotifyItem.put("img", g_2.Column("img", "TEXT", false, 0, null, 1))
    _columnsBookNotifyItem.put("goto", g_2.Column("goto", "TEXT", true, 0, null, 1))
    _columnsBookNotifyItem.put("extra", g_2.Column("extra", "TEXT", true, 0, null, 1))
    _columnsBookNotifyItem.put("type", g_2.Column("type", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("isSound", g_2.Column("isSound", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("state", g_2.Column("state", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("createdTime", g_2.Column("createdTime", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("isVibrate", g_2.Column("isVibrate", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("isSilent", g_2.Column("isSilent", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("msgId", g_2.Column("msgId", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("msgRecId", g_2.Column("msgRecId", "TEXT", false, 0, null, 1))
    _columnsBookNotifyItem.put("msgType", g_2.Column("msgType", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("msgTime", g_2.Column("msgTime", "INTEGER", true, 0, null, 1))
    _columnsBookNotifyItem.put("msgLabel", g_2.Column("msgLabel", "TEXT", true, 0, null, 1))
    val _foreignKeysBookNotifyItem: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesBookNotifyItem: MutableSet<g_2.Index> = mutableSetOf()
    val _infoBookNotifyItem: g_2 = g_2("BookNotifyItem", _columnsBookNotifyItem,
        _foreignKeysBookNotifyItem, _indicesBookNotifyItem)
    val _existingBookNotifyItem: g_2 = g_2.read(connection, "BookNotifyItem")
    if (!_infoBookNotifyItem.equals(_existingBookNotifyItem)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |BookNotifyItem(com.quadevik.livenews.story.export.data.BookNotifyItem).
          | Expected:
          |""".trimMargin() + _infoBookNotifyItem + """
          |
          | Found:
          |""".trimMargin() + _existingBookNotifyItem)
    }
    // Only bookId is NOT NULL in this map; the other fourteen columns are nullable. collectionTime
    // is nullable here but NOT NULL in BookStoryCollect.
    val _columnsBookStoryHistory: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsBookStoryHistory.put("bookId", g_2.Column("bookId", "TEXT", true, 1, null, 1))
    _columnsBookStoryHistory.put("latestReadChapterPage", g_2.Column("latestReadChapterPage", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("collectionTime", g_2.Column("collectionTime", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readchapterId", g_2.Column("latest_readchapterId", "TEXT", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readbookId", g_2.Column("latest_readbookId", "TEXT", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readchapterIndex", g_2.Column("latest_readchapterIndex", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readchapterSort", g_2.Column("latest_readchapterSort", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readisVip", g_2.Column("latest_readisVip", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readhasPayed", g_2.Column("latest_readhasPayed", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readchapterTitle", g_2.Column("latest_readchapterTitle", "TEXT", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readcreatedTime", g_2.Column("latest_readcreatedTime", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readchapterWordNum", g_2.Column("latest_readchapterWordNum", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readchapterStatus", g_2.Column("latest_readchapterStatus", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readupdatedTime", g_2.Column("latest_readupdatedTime", "INTEGER", false, 0, null, 1))
    _columnsBookStoryHistory.put("latest_readversion", g_2.Column("latest_readversion", "INTEGER", false, 0, null, 1))
    val _foreignKeysBookStoryHistory: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesBookStoryHistory: MutableSet<g_2.Index> = mutableSetOf()
    val _infoBookStoryHistory: g_2 = g_2("BookStoryHistory", _columnsBookStoryHistory,
        _foreignKeysBookStoryHistory, _indicesBookStoryHistory)
    val _existingBookStoryHistory: g_2 = g_2.read(connection, "BookStoryHistory")
    if (!_infoBookStoryHistory.equals(_existingBookStoryHistory)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |BookStoryHistory(com.quadevik.livenews.story.export.data.BookStoryHistory).
          | Expected:
          |""".trimMargin() + _infoBookStoryHistory + """
          |
          | Found:
          |""".trimMargin() + _existingBookStoryHistory)
    }
    // The `key` entry is at position 1, and every other LightOperation entry is notNull true.
    val _columnsLightOperation: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsLightOperation.put("key", g_2.Column("key", "TEXT", true, 1, null, 1))
    _columnsLightOperation.put("type", g_2.Column("type", "INTEGER", true, 0, null, 1))
    _columnsLightOperation.put("bodyParam", g_2.Column("bodyParam", "TEXT", true, 0, null, 1))
    _columnsLightOperation.put("strictMode", g_2.Column("strictMode", "INTEGER", true, 0, null, 1))
    _columnsLightOperation.put("retryCount", g_2.Column("retryCount", "INTEGER", true, 0, null, 1))
    val _foreignKeysLightOperation: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesLightOperation: MutableSet<g_2.Index> = mutableSetOf()
    val _infoLightOperation: g_2 = g_2("LightOperation", _columnsLightOperation,
        _foreignKeysLightOperation, _indicesLightOperation)
    val _existingLightOperation: g_2 = g_2.read(connection, "LightOperation")
    if (!_infoLightOperation.equals(_existingLightOperation)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |LightOperation(com.quadevik.livenews.base.network.light.LightOperation).
          | Expected:
          |""".trimMargin() + _infoLightOperation + """
          |
          | Found:
          |""".trimMargin() + _existingLightOperation)
    }
    // NewsContent expects two NOT NULL TEXT columns, with newsId as the key.
    val _columnsNewsContent: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsNewsContent.put("newsId", g_2.Column("newsId", "TEXT", true, 1, null, 1))
    _columnsNewsContent.put("content", g_2.Column("content", "TEXT", true, 0, null, 1))
    val _foreignKeysNewsContent: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesNewsContent: MutableSet<g_2.Index> = mutableSetOf()
    val _infoNewsContent: g_2 = g_2("NewsContent", _columnsNewsContent, _foreignKeysNewsContent,
        _indicesNewsContent)
    val _existingNewsContent: g_2 = g_2.read(connection, "NewsContent")
    if (!_infoNewsContent.equals(_existingNewsContent)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |NewsContent(com.quadevik.livenews.feed.export.data.NewsContent).
          | Expected:
          |""".trimMargin() + _infoNewsContent + """
          |
          | Found:
          |""".trimMargin() + _existingNewsContent)
    }
    val _columnsFeedEntity: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsFeedEntity.put("id", g_2.Column("id", "TEXT", true, 1, null, 1))
    // id carries key position 1 and type carries position 2, which is how the composite PRIMARY
    // KEY(`id`, `type`) is expressed. Swapping the two positions would describe PRIMARY
    // KEY(`type`, `id`) and fail against the live table.
    _columnsFeedEntity.put("type", g_2.Column("type", "INTEGER", true, 2, null, 1))
    _columnsFeedEntity.put("extra", g_2.Column("extra", "TEXT", true, 0, null, 1))
    val _foreignKeysFeedEntity: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesFeedEntity: MutableSet<g_2.Index> = mutableSetOf()
    val _infoFeedEntity: g_2 = g_2("FeedEntity", _columnsFeedEntity, _foreignKeysFeedEntity,
        _indicesFeedEntity)
    val _existingFeedEntity: g_2 = g_2.read(connection, "FeedEntity")
    if (!_infoFeedEntity.equals(_existingFeedEntity)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |FeedEntity(com.quadevik.livenews.feed.export.data.FeedEntity).
          | Expected:
          |""".trimMargin() + _infoFeedEntity + """
          |
          | Found:
          |""".trimMargin() + _existingFeedEntity)
    }
    // Every Publisher column is notNull true. The same six names appear nullable in the News,
    // Video and DownloadVideo maps.
    val _columnsPublisher: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsPublisher.put("mediaId", g_2.Column("mediaId", "INTEGER", true, 1, null, 1))
    _columnsPublisher.put("createTs", g_2.Column("createTs", "INTEGER", true, 0, null, 1))
    _columnsPublisher.put("desc", g_2.Column("desc", "TEXT", true, 0, null, 1))
    _columnsPublisher.put("logo", g_2.Column("logo", "TEXT", true, 0, null, 1))
    _columnsPublisher.put("name", g_2.Column("name", "TEXT", true, 0, null, 1))
    _columnsPublisher.put("followStatus", g_2.Column("followStatus", "INTEGER", true, 0, null, 1))
    val _foreignKeysPublisher: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesPublisher: MutableSet<g_2.Index> = mutableSetOf()
    val _infoPublisher: g_2 = g_2("Publisher", _columnsPublisher, _foreignKeysPublisher,
        _indicesPublisher)
    val _existingPublisher: g_2 = g_2.read(connection, "Publisher")
    if (!_infoPublisher.equals(_existingPublisher)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |Publisher(com.quadevik.livenews.feed.export.data.Publisher).
          | Expected:
          |""".trimMargin() + _infoPublisher + """
          |
          | Found:
          |""".trimMargin() + _existingPublisher)
    }
    // NewsTag expects nine NOT NULL columns, with id at position 1.
    val _columnsNewsTag: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsNewsTag.put("id", g_2.Column("id", "INTEGER", true, 1, null, 1))
    _columnsNewsTag.put("name", g_2.Column("name", "TEXT", true, 0, null, 1))
    _columnsNewsTag.put("type", g_2.Column("type", "INTEGER", true, 0, null, 1))
    _columnsNewsTag.put("thumbnail", g_2.Column("thumbnail", "TEXT", true, 0, null, 1))
    _columnsNewsTag.put("description", g_2.Column("description", "TEXT", true, 0, null, 1))
    _columnsNewsTag.put("status", g_2.Column("status", "INTEGER", true, 0, null, 1))
    _columnsNewsTag.put("fansCount", g_2.Column("fansCount", "INTEGER", true, 0, null, 1))
    _columnsNewsTag.put("viewCount", g_2.Column("viewCount", "INTEGER", true, 0, null, 1))
    _columnsNewsTag.put("postCount", g_2.Column("postCount", "INTEGER", true, 0, null, 1))
    val _foreignKeysNewsTag: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesNewsTag: MutableSet<g_2.Index> = mutableSetOf()
    val _infoNewsTag: g_2 = g_2("NewsTag", _columnsNewsTag, _foreignKeysNewsTag, _indicesNewsTag)
    val _existingNewsTag: g_2 = g_2.read(connection, "NewsTag")
    if (!_infoNewsTag.equals(_existingNewsTag)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |NewsTag(com.quadevik.livenews.feed.export.data.NewsTag).
          | Expected:
          |""".trimMargin() + _infoNewsTag + """
          |
          | Found:
          |""".trimMargin() + _existingNewsTag)
    }
    // The nullability flags here must follow the CREATE text column by column. For example, type,
    // readMode, layout, commentNum and shareNum are false, while likeCount and viewCount are true.
    val _columnsNews: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsNews.put("newsId", g_2.Column("newsId", "TEXT", true, 1, null, 1))
    _columnsNews.put("category", g_2.Column("category", "TEXT", true, 0, null, 1))
    _columnsNews.put("title", g_2.Column("title", "TEXT", true, 0, null, 1))
    _columnsNews.put("description", g_2.Column("description", "TEXT", true, 0, null, 1))
    _columnsNews.put("imageUrl", g_2.Column("imageUrl", "TEXT", false, 0, null, 1))
    _columnsNews.put("publishTime", g_2.Column("publishTime", "INTEGER", true, 0, null, 1))
    _columnsNews.put("orderTs", g_2.Column("orderTs", "INTEGER", true, 0, null, 1))
    _columnsNews.put("orderId", g_2.Column("orderId", "TEXT", true, 0, null, 1))
    _columnsNews.put("dealUrl", g_2.Column("dealUrl", "TEXT", true, 0, null, 1))
    _columnsNews.put("originUrl", g_2.Column("originUrl", "TEXT", false, 0, null, 1))
    _columnsNews.put("shareUrl", g_2.Column("shareUrl", "TEXT", false, 0, null, 1))
    _columnsNews.put("showTime", g_2.Column("showTime", "INTEGER", true, 0, null, 1))
    _columnsNews.put("likeCount", g_2.Column("likeCount", "INTEGER", true, 0, null, 1))
    _columnsNews.put("viewCount", g_2.Column("viewCount", "INTEGER", true, 0, null, 1))
    _columnsNews.put("likeStatus", g_2.Column("likeStatus", "INTEGER", true, 0, null, 1))
    _columnsNews.put("type", g_2.Column("type", "INTEGER", false, 0, null, 1))
    _columnsNews.put("readMode", g_2.Column("readMode", "INTEGER", false, 0, null, 1))
    _columnsNews.put("layout", g_2.Column("layout", "INTEGER", false, 0, null, 1))
    _columnsNews.put("commentNum", g_2.Column("commentNum", "INTEGER", false, 0, null, 1))
    _columnsNews.put("shareNum", g_2.Column("shareNum", "INTEGER", false, 0, null, 1))
    _columnsNews.put("isCollection", g_2.Column("isCollection", "INTEGER", true, 0, null, 1))
    _columnsNews.put("recId", g_2.Column("recId", "TEXT", false, 0, null, 1))
    _columnsNews.put("newsTag", g_2.Column("newsTag", "TEXT", false, 0, null, 1))
    _columnsNews.put("collectionTime", g_2.Column("collectionTime", "INTEGER", true, 0, null, 1))
    // The six publisher columns at the end of the News map are all notNull false, unlike in the
    // Publisher map.
    _columnsNews.put("mediaId", g_2.Column("mediaId", "INTEGER", false, 0, null, 1))
    _columnsNews.put("createTs", g_2.Column("createTs", "INTEGER", false, 0, null, 1))
    _columnsNews.put("desc", g_2.Column("desc", "TEXT", false, 0, null, 1))
    _columnsNews.put("logo", g_2.Column("logo", "TEXT", false, 0, null, 1))
    _columnsNews.put("name", g_2.Column("name", "TEXT", false, 0, null, 1))
    _columnsNews.put("followStatus", g_2.Column("followStatus", "INTEGER", false, 0, null, 1))
    val _foreignKeysNews: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesNews: MutableSet<g_2.Index> = mutableSetOf()
    val _infoNews: g_2 = g_2("News", _columnsNews, _foreignKeysNews, _indicesNews)
    val _existingNews: g_2 = g_2.read(connection, "News")
    if (!_infoNews.equals(_existingNews)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |News(com.quadevik.livenews.feed.export.data.News).
          | Expected:
          |""".trimMargin() + _infoNews + """
          |
          | Found:
          |""".trimMargin() + _existingNews)
    }
    // NewsCollect expects three NOT NULL columns. id is the key, and newsId carries no index.
    val _columnsNewsCollect: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsNewsCollect.put("id", g_2.Column("id", "INTEGER", true, 1, null, 1))
    _columnsNewsCollect.put("newsId", g_2.Column("newsId", "TEXT", true, 0, null, 1))
    _columnsNewsCollect.put("collectionTime", g_2.Column("collectionTime", "INTEGER", true, 0, null, 1))
    val _foreignKeysNewsCollect: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesNewsCollect: MutableSet<g_2.Index> = mutableSetOf()
    val _infoNewsCollect: g_2 = g_2("NewsCollect", _columnsNewsCollect, _foreignKeysNewsCollect,
        _indicesNewsCollect)
    val _existingNewsCollect: g_2 = g_2.read(connection, "NewsCollect")
    if (!_infoNewsCollect.equals(_existingNewsCollect)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |NewsCollect(com.quadevik.livenews.feed.export.data.NewsCollect).
          | Expected:
          |""".trimMargin() + _infoNewsCollect + """
          |
          | Found:
          |""".trimMargin() + _existingNewsCollect)
    }
    // replyComments is the one nullable NewsComment entry. replyCommentNum and likeNum are NOT
    // NULL integers.
    val _columnsNewsComment: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsNewsComment.put("commentId", g_2.Column("commentId", "INTEGER", true, 1, null, 1))
    _columnsNewsComment.put("content", g_2.Column("content", "TEXT", true, 0, null, 1))
    _columnsNewsComment.put("createTs", g_2.Column("createTs", "INTEGER", true, 0, null, 1))
    _columnsNewsComment.put("isLike", g_2.Column("isLike", "INTEGER", true, 0, null, 1))
    _columnsNewsComment.put("likeNum", g_2.Column("likeNum", "INTEGER", true, 0, null, 1))
    _columnsNewsComment.put("replyComments", g_2.Column("replyComments", "TEXT", false, 0, null, 1))
    _columnsNewsComment.put("replyCommentNum", g_2.Column("replyCommentNum", "INTEGER", true, 0, null, 1))
    _columnsNewsComment.put("user", g_2.Column("user", "TEXT", true, 0, null, 1))
    val _foreignKeysNewsComment: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesNewsComment: MutableSet<g_2.Index> = mutableSetOf()
    val _infoNewsComment: g_2 = g_2("NewsComment", _columnsNewsComment, _foreignKeysNewsComment,
        _indicesNewsComment)
    val _existingNewsComment: g_2 = g_2.read(connection, "NewsComment")
    if (!_infoNewsComment.equals(_existingNewsComment)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |NewsComment(com.quadevik.livenews.feed.export.data.NewsComment).
          | Expected:
          |""".trimMargin() + _infoNewsComment + """
          |
          | Found:
          |""".trimMargin() + _existingNewsComment)
    }
    // `from` and `desc` appear here unquoted, because map keys and Column names are plain strings,
    // not SQL.
    val _columnsVideo: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsVideo.put("videoId", g_2.Column("videoId", "TEXT", true, 1, null, 1))
    _columnsVideo.put("from", g_2.Column("from", "TEXT", true, 0, null, 1))
    _columnsVideo.put("category", g_2.Column("category", "TEXT", true, 0, null, 1))
    _columnsVideo.put("description", g_2.Column("description", "TEXT", true, 0, null, 1))
    _columnsVideo.put("thumbnail", g_2.Column("thumbnail", "TEXT", false, 0, null, 1))
    _columnsVideo.put("rates", g_2.Column("rates", "TEXT", false, 0, null, 1))
    _columnsVideo.put("time", g_2.Column("time", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("duration", g_2.Column("duration", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("size", g_2.Column("size", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("width", g_2.Column("width", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("height", g_2.Column("height", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("showTime", g_2.Column("showTime", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("m3u8Url", g_2.Column("m3u8Url", "TEXT", true, 0, null, 1))
    _columnsVideo.put("downloadUrl", g_2.Column("downloadUrl", "TEXT", true, 0, null, 1))
    _columnsVideo.put("url", g_2.Column("url", "TEXT", true, 0, null, 1))
    _columnsVideo.put("shareUrl", g_2.Column("shareUrl", "TEXT", false, 0, null, 1))
    _columnsVideo.put("headers", g_2.Column("headers", "TEXT", true, 0, null, 1))
    _columnsVideo.put("sourceType", g_2.Column("sourceType", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("sourceURL", g_2.Column("sourceURL", "TEXT", true, 0, null, 1))
    _columnsVideo.put("sourceId", g_2.Column("sourceId", "TEXT", true, 0, null, 1))
    _columnsVideo.put("likeCount", g_2.Column("likeCount", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("commentCount", g_2.Column("commentCount", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("shareCount", g_2.Column("shareCount", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("likeStatus", g_2.Column("likeStatus", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("recId", g_2.Column("recId", "TEXT", false, 0, null, 1))
    _columnsVideo.put("createTime", g_2.Column("createTime", "INTEGER", true, 0, null, 1))
    _columnsVideo.put("state", g_2.Column("state", "INTEGER", true, 0, null, 1))
    // newsTag sits between state and the publisher group in Video. The DownloadVideo map has no
    // such entry.
    _columnsVideo.put("newsTag", g_2.Column("newsTag", "TEXT", false, 0, null, 1))
    _columnsVideo.put("mediaId", g_2.Column("mediaId", "INTEGER", false, 0, null, 1))
    _columnsVideo.put("createTs", g_2.Column("createTs", "INTEGER", false, 0, null, 1))
    _columnsVideo.put("desc", g_2.Column("desc", "TEXT", false, 0, null, 1))
    _columnsVideo.put("logo", g_2.Column("logo", "TEXT", false, 0, null, 1))
    _columnsVideo.put("name", g_2.Column("name", "TEXT", false, 0, null, 1))
    _columnsVideo.put("followStatus", g_2.Column("followStatus", "INTEGER", false, 0, null, 1))
    val _foreignKeysVideo: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesVideo: MutableSet<g_2.Index> = mutableSetOf()
    val _infoVideo: g_2 = g_2("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
    val _existingVideo: g_2 = g_2.read(connection, "Video")
    if (!_infoVideo.equals(_existingVideo)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |Video(com.quadevik.livenews.video.export.data.Video).
          | Expected:
          |""".trimMargin() + _infoVideo + """
          |
          | Found:
          |""".trimMargin() + _existingVideo)
    }
    // NewsNotifyItem expects sixteen columns keyed on newsId. img and msgRecId are the only
    // nullable entries.
    val _columnsNewsNotifyItem: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsNewsNotifyItem.put("newsId", g_2.Column("newsId", "TEXT", true, 1, null, 1))
    _columnsNewsNotifyItem.put("title", g_2.Column("title", "TEXT", true, 0, null, 1))
    _columnsNewsNotifyItem.put("img", g_2.Column("img", "TEXT", false, 0, null, 1))
    _columnsNewsNotifyItem.put("goto", g_2.Column("goto", "TEXT", true, 0, null, 1))
    _columnsNewsNotifyItem.put("extra", g_2.Column("extra", "TEXT", true, 0, null, 1))
    _columnsNewsNotifyItem.put("type", g_2.Column("type", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("isSound", g_2.Column("isSound", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("state", g_2.Column("state", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("createdTime", g_2.Column("createdTime", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("isVibrate", g_2.Column("isVibrate", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("isSilent", g_2.Column("isSilent", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("msgId", g_2.Column("msgId", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("msgRecId", g_2.Column("msgRecId", "TEXT", false, 0, null, 1))
    _columnsNewsNotifyItem.put("msgType", g_2.Column("msgType", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("msgTime", g_2.Column("msgTime", "INTEGER", true, 0, null, 1))
    _columnsNewsNotifyItem.put("msgLabel", g_2.Column("msgLabel", "TEXT", true, 0, null, 1))
    val _foreignKeysNewsNotifyItem: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesNewsNotifyItem: MutableSet<g_2.Index> = mutableSetOf()
    val _infoNewsNotifyItem: g_2 = g_2("NewsNotifyItem", _columnsNewsNotifyItem,
        _foreignKeysNewsNotifyItem, _indicesNewsNotifyItem)
    val _existingNewsNotifyItem: g_2 = g_2.read(connection, "NewsNotifyItem")
    if (!_infoNewsNotifyItem.equals(_existingNewsNotifyItem)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |NewsNotifyItem(com.quadevik.livenews.feed.export.data.NewsNotifyItem).
          | Expected:
          |""".trimMargin() + _infoNewsNotifyItem + """
          |
          | Found:
          |""".trimMargin() + _existingNewsNotifyItem)
    }
    val _columnsDownloadVideo: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsDownloadVideo.put("videoId", g_2.Column("videoId", "TEXT", true, 1, null, 1))
    _columnsDownloadVideo.put("from", g_2.Column("from", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("category", g_2.Column("category", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("description", g_2.Column("description", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("thumbnail", g_2.Column("thumbnail", "TEXT", false, 0, null, 1))
    _columnsDownloadVideo.put("rates", g_2.Column("rates", "TEXT", false, 0, null, 1))
    _columnsDownloadVideo.put("time", g_2.Column("time", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("duration", g_2.Column("duration", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("size", g_2.Column("size", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("width", g_2.Column("width", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("height", g_2.Column("height", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("showTime", g_2.Column("showTime", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("m3u8Url", g_2.Column("m3u8Url", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("downloadUrl", g_2.Column("downloadUrl", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("url", g_2.Column("url", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("shareUrl", g_2.Column("shareUrl", "TEXT", false, 0, null, 1))
    _columnsDownloadVideo.put("headers", g_2.Column("headers", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("sourceType", g_2.Column("sourceType", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("sourceURL", g_2.Column("sourceURL", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("sourceId", g_2.Column("sourceId", "TEXT", true, 0, null, 1))
    _columnsDownloadVideo.put("likeCount", g_2.Column("likeCount", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("commentCount", g_2.Column("commentCount", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("shareCount", g_2.Column("shareCount", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("likeStatus", g_2.Column("likeStatus", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("recId", g_2.Column("recId", "TEXT", false, 0, null, 1))
    _columnsDownloadVideo.put("createTime", g_2.Column("createTime", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("state", g_2.Column("state", "INTEGER", true, 0, null, 1))
    // underEdit through storeUri appear only in the DownloadVideo map and are all notNull true. A
    // device whose table lacks any one of them fails validation here.
    _columnsDownloadVideo.put("underEdit", g_2.Column("underEdit", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("status", g_2.Column("status", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("currentOffset", g_2.Column("currentOffset", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("totalLength", g_2.Column("totalLength", "INTEGER", true, 0, null, 1))
    _columnsDownloadVideo.put("storeUri", g_2.Column("storeUri", "TEXT", true, 0, null, 1))
    // The DownloadVideo publisher group is nullable, matching the same group in News and Video.
    _columnsDownloadVideo.put("mediaId", g_2.Column("mediaId", "INTEGER", false, 0, null, 1))
    _columnsDownloadVideo.put("createTs", g_2.Column("createTs", "INTEGER", false, 0, null, 1))
    _columnsDownloadVideo.put("desc", g_2.Column("desc", "TEXT", false, 0, null, 1))
    _columnsDownloadVideo.put("logo", g_2.Column("logo", "TEXT", false, 0, null, 1))
    _columnsDownloadVideo.put("name", g_2.Column("name", "TEXT", false, 0, null, 1))
    _columnsDownloadVideo.put("followStatus", g_2.Column("followStatus", "INTEGER", false, 0, null, 1))
    val _foreignKeysDownloadVideo: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesDownloadVideo: MutableSet<g_2.Index> = mutableSetOf()
    val _infoDownloadVideo: g_2 = g_2("DownloadVideo", _columnsDownloadVideo,
        _foreignKeysDownloadVideo, _indicesDownloadVideo)
    val _existingDownloadVideo: g_2 = g_2.read(connection, "DownloadVideo")
    if (!_infoDownloadVideo.equals(_existingDownloadVideo)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |DownloadVideo(com.quadevik.livenews.video.export.data.DownloadVideo).
          | Expected:
          |""".trimMargin() + _infoDownloadVideo + """
          |
          | Found:
          |""".trimMargin() + _existingDownloadVideo)
    }
    // The map keys and Column names use the same snake_case spelling as the SQL, such as news_id
    // and image_paths, because they are compared against the names SQLite reports.
    val _columnsOfflineReadingEntity: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsOfflineReadingEntity.put("news_id", g_2.Column("news_id", "TEXT", true, 1, null, 1))
    _columnsOfflineReadingEntity.put("news", g_2.Column("news", "TEXT", true, 0, null, 1))
    _columnsOfflineReadingEntity.put("news_content", g_2.Column("news_content", "TEXT", true, 0, null, 1))
    _columnsOfflineReadingEntity.put("content_path", g_2.Column("content_path", "TEXT", false, 0, null, 1))
    _columnsOfflineReadingEntity.put("category", g_2.Column("category", "TEXT", true, 0, null, 1))
    _columnsOfflineReadingEntity.put("cover", g_2.Column("cover", "TEXT", true, 0, null, 1))
    _columnsOfflineReadingEntity.put("image_paths", g_2.Column("image_paths", "TEXT", true, 0, null, 1))
    _columnsOfflineReadingEntity.put("readed", g_2.Column("readed", "INTEGER", true, 0, null, 1))
    _columnsOfflineReadingEntity.put("timestamp", g_2.Column("timestamp", "INTEGER", false, 0, null, 1))
    val _foreignKeysOfflineReadingEntity: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesOfflineReadingEntity: MutableSet<g_2.Index> = mutableSetOf()
    val _infoOfflineReadingEntity: g_2 = g_2("OfflineReadingEntity", _columnsOfflineReadingEntity,
        _foreignKeysOfflineReadingEntity, _indicesOfflineReadingEntity)
    val _existingOfflineReadingEntity: g_2 = g_2.read(connection, "OfflineReadingEntity")
    if (!_infoOfflineReadingEntity.equals(_existingOfflineReadingEntity)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |OfflineReadingEntity(com.quadevik.livenews.feed.export.data.OfflineReadingEntity).
          | Expected:
          |""".trimMargin() + _infoOfflineReadingEntity + """
          |
          | Found:
          |""".trimMargin() + _existingOfflineReadingEntity)
    }
    // lang carries position 1 and country position 2, matching PRIMARY KEY(`lang`, `country`).
    val _columnsCountryLangEntity: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsCountryLangEntity.put("lang", g_2.Column("lang", "TEXT", true, 1, null, 1))
    _columnsCountryLangEntity.put("country", g_2.Column("country", "TEXT", true, 2, null, 1))
    _columnsCountryLangEntity.put("countryName", g_2.Column("countryName", "TEXT", true, 0, null, 1))
    _columnsCountryLangEntity.put("show", g_2.Column("show", "TEXT", true, 0, null, 1))
    _columnsCountryLangEntity.put("isChoose", g_2.Column("isChoose", "INTEGER", true, 0, null, 1))
    val _foreignKeysCountryLangEntity: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesCountryLangEntity: MutableSet<g_2.Index> = mutableSetOf()
    val _infoCountryLangEntity: g_2 = g_2("CountryLangEntity", _columnsCountryLangEntity,
        _foreignKeysCountryLangEntity, _indicesCountryLangEntity)
    val _existingCountryLangEntity: g_2 = g_2.read(connection, "CountryLangEntity")
    if (!_infoCountryLangEntity.equals(_existingCountryLangEntity)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |CountryLangEntity(com.quadevik.livenews.base.local.data.CountryLangEntity).
          | Expected:
          |""".trimMargin() + _infoCountryLangEntity + """
          |
          | Found:
          |""".trimMargin() + _existingCountryLangEntity)
    }
    // PushMessage is the only table here with a non-empty expected index set.
    val _columnsPushMessage: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsPushMessage.put("pushId", g_2.Column("pushId", "INTEGER", true, 1, null, 1))
    _columnsPushMessage.put("pushFrom", g_2.Column("pushFrom", "TEXT", true, 0, null, 1))
    _columnsPushMessage.put("messageType", g_2.Column("messageType", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("pushRecId", g_2.Column("pushRecId", "TEXT", false, 0, null, 1))
    _columnsPushMessage.put("pushRecType", g_2.Column("pushRecType", "TEXT", false, 0, null, 1))
    _columnsPushMessage.put("pushTitle", g_2.Column("pushTitle", "TEXT", false, 0, null, 1))
    _columnsPushMessage.put("pushContent", g_2.Column("pushContent", "TEXT", false, 0, null, 1))
    _columnsPushMessage.put("pushData", g_2.Column("pushData", "TEXT", false, 0, null, 1))
    _columnsPushMessage.put("pushImageURL", g_2.Column("pushImageURL", "TEXT", false, 0, null, 1))
    _columnsPushMessage.put("deeplink", g_2.Column("deeplink", "TEXT", false, 0, null, 1))
    _columnsPushMessage.put("isGroup", g_2.Column("isGroup", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("isSound", g_2.Column("isSound", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("isVibrate", g_2.Column("isVibrate", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("isSilent", g_2.Column("isSilent", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("isForeground", g_2.Column("isForeground", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("messageChannel", g_2.Column("messageChannel", "TEXT", true, 0, null, 1))
    _columnsPushMessage.put("resourceID", g_2.Column("resourceID", "TEXT", true, 0, null, 1))
    _columnsPushMessage.put("resourceType", g_2.Column("resourceType", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("resourceTimestamp", g_2.Column("resourceTimestamp", "INTEGER", true, 0, null, 1))
    _columnsPushMessage.put("pushTime", g_2.Column("pushTime", "INTEGER", true, 0, null, 1))
    val _foreignKeysPushMessage: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesPushMessage: MutableSet<g_2.Index> = mutableSetOf()
    // The expected index gives the name, unique set to true, the columns in order, and ASC for
    // each. This has to match what the CREATE UNIQUE INDEX statement produces, because the live
    // table's indices are read back and compared.
    _indicesPushMessage.add(g_2.Index("index_PushMessage_resourceID_resourceType", true,
        listOf("resourceID", "resourceType"), listOf("ASC", "ASC")))
    val _infoPushMessage: g_2 = g_2("PushMessage", _columnsPushMessage, _foreignKeysPushMessage,
        _indicesPushMessage)
    val _existingPushMessage: g_2 = g_2.read(connection, "PushMessage")
    if (!_infoPushMessage.equals(_existingPushMessage)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |PushMessage(com.quadevik.livenews.base.push.data.PushMessage).
          | Expected:
          |""".trimMargin() + _infoPushMessage + """
          |
          | Found:
          |""".trimMargin() + _existingPushMessage)
    }
    // content is at key position 1 and timestamp is a NOT NULL integer.
    val _columnsSearchEntity: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsSearchEntity.put("content", g_2.Column("content", "TEXT", true, 1, null, 1))
    _columnsSearchEntity.put("timestamp", g_2.Column("timestamp", "INTEGER", true, 0, null, 1))
    val _foreignKeysSearchEntity: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesSearchEntity: MutableSet<g_2.Index> = mutableSetOf()
    val _infoSearchEntity: g_2 = g_2("SearchEntity", _columnsSearchEntity, _foreignKeysSearchEntity,
        _indicesSearchEntity)
    val _existingSearchEntity: g_2 = g_2.read(connection, "SearchEntity")
    if (!_infoSearchEntity.equals(_existingSearchEntity)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |SearchEntity(com.quadevik.livenews.feed.export.data.SearchEntity).
          | Expected:
          |""".trimMargin() + _infoSearchEntity + """
          |
          | Found:
          |""".trimMargin() + _existingSearchEntity)
    }
    // ReadInfo expects four NOT NULL columns with orderId as the key. It is the last of the
    // twenty-two tables checked.
    val _columnsReadInfo: MutableMap<String, g_2.Column> = mutableMapOf()
    _columnsReadInfo.put("orderId", g_2.Column("orderId", "TEXT", true, 1, null, 1))
    _columnsReadInfo.put("newsId", g_2.Column("newsId", "TEXT", true, 0, null, 1))
    _columnsReadInfo.put("time", g_2.Column("time", "INTEGER", true, 0, null, 1))
    _columnsReadInfo.put("timestamp", g_2.Column("timestamp", "INTEGER", true, 0, null, 1))
    val _foreignKeysReadInfo: MutableSet<g_2.ForeignKey> = mutableSetOf()
    val _indicesReadInfo: MutableSet<g_2.Index> = mutableSetOf()
    val _infoReadInfo: g_2 = g_2("ReadInfo", _columnsReadInfo, _foreignKeysReadInfo,
        _indicesReadInfo)
    val _existingReadInfo: g_2 = g_2.read(connection, "ReadInfo")
    if (!_infoReadInfo.equals(_existingReadInfo)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |ReadInfo(com.quadevik.livenews.feed.export.data.ReadInfo).
          | Expected:
          |""".trimMargin() + _infoReadInfo + """
          |
          | Found:
          |""".trimMargin() + _existingReadInfo)
    }
    // This line is reached only when all twenty-two tables matched. A true result with a null
    // message lets Room finish opening the database.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
