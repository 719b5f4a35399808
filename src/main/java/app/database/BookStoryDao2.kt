/*
 * Maps BookStory objects to rows of the BookStory table and runs BookStoryDao reads and writes
 * against the given RoomDatabase. Each adapter pairs a fixed SQL string with a bind method that
 * fills placeholders by position, so a query's column list and its bind order must change
 * together. insert passes the insertion adapter to performBlocking as a writable, transactional
 * block. getBookStory runs QueryFunction read-only outside a transaction and casts what it
 * returns. A row flattens a nullable category into 3 columns and two nullable Chapter objects into
 * 12 columns each, for 53 columns in all.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.story.export.data.BookCategory
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.Chapter

/**
 * Holds one insert, one delete and one update adapter as fields; all are typed on Any and cast
 * their argument to BookStory inside bind, so passing any other object fails with a
 * ClassCastException when it is bound.
 */
class BookStoryDao2(val db: RoomDatabase) :
    BookStoryDao {

    /**
     * INSERT OR REPLACE means a BookStory that conflicts with an existing row on a uniqueness
     * constraint replaces that row instead of making the insert fail.
     */
    val insertionAdapter = object : EntityInsertAdapter<Any>() {
        // Lists 53 columns and 53 placeholders; placeholder n gets the value bound at index n
        // below, e.g. index 27 is categoryId and index 42 is latest_readchapterId.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `BookStory` (`bookId`,`name`,`imageUrl`,`keywords`,`author`,`intro`,`language`,`type`,`layout`,`viewCount`,`shareCount`,`commentCount`,`popularCount`,`likeCount`,`likeStatus`,`ratingCount`,`hasUpdate`,`totalChapterCount`,`totalWordCount`,`publishTime`,`createdTime`,`updatedTime`,`bookStatus`,`recId`,`latestChapterVersion`,`latestReadChapterPage`,`categoryId`,`categoryName`,`imgUrl`,`latestchapterId`,`latestbookId`,`latestchapterIndex`,`latestchapterSort`,`latestisVip`,`latesthasPayed`,`latestchapterTitle`,`latestcreatedTime`,`latestchapterWordNum`,`latestchapterStatus`,`latestupdatedTime`,`latestversion`,`latest_readchapterId`,`latest_readbookId`,`latest_readchapterIndex`,`latest_readchapterSort`,`latest_readisVip`,`latest_readhasPayed`,`latest_readchapterTitle`,`latest_readcreatedTime`,`latest_readchapterWordNum`,`latest_readchapterStatus`,`latest_readupdatedTime`,`latest_readversion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds in groups: indexes 1 to 26 from the book's own fields, 27 to 29 from category,
        // then two blocks of 12 from the chapter objects; every index from 1 to 53 is bound on
        // every path, with NULL where a nullable value is absent.
        override fun bind(
            statement: SqlStatement,
            o: Any
        ) {
            val entity = o as BookStory
            statement.bindText(1, entity.bookId)
            statement.bindText(2, entity.name)
            // Nullable text follows one pattern: a null property goes through bindNull, because
            // bindText takes a non-null String.
            val imageUrl: String? = entity.imageUrl
            if (imageUrl == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, imageUrl)
            }
            // Keywords are stored as JSON text.
            val keywordsJson: String? = entity.keywords?.let {
                JsonUtils.getInstance().toJson(it)
            }
            // toJson runs only when keywords is non-null, so a missing keywords value is stored as
            // SQL NULL and not as any JSON text.
            if (keywordsJson == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, keywordsJson)
            }
            // author, intro and language are bound with bindText and no null check, so these
            // values must be non-null when a book is written.
            statement.bindText(5, entity.author)
            statement.bindText(6, entity.intro)
            statement.bindText(7, entity.language)
            // Integer fields are widened to Long for bindLong; widening keeps every Int value
            // unchanged.
            statement.bindLong(8, entity.type.toLong())
            statement.bindLong(9, entity.layout.toLong())
            statement.bindLong(10, entity.viewCount.toLong())
            statement.bindLong(11, entity.shareCount.toLong())
            statement.bindLong(12, entity.commentCount.toLong())
            statement.bindLong(13, entity.popularCount.toLong())
            statement.bindLong(14, entity.likeCount.toLong())
            statement.bindLong(15, entity.likeStatus.toLong())
            // ratingCount is the only book field bound as a floating-point value, so it keeps a
            // fractional part in the table.
            statement.bindDouble(16, entity.ratingCount.toDouble())
            // The boolean hasUpdate is stored as an integer, 1 for true and 0 for false.
            val hasUpdate: Int = if (entity.hasUpdate) 1 else 0
            statement.bindLong(17, hasUpdate.toLong())
            statement.bindLong(18, entity.totalChapterCount.toLong())
            statement.bindLong(19, entity.totalWordCount.toLong())
            statement.bindLong(20, entity.publishTime.toLong())
            statement.bindLong(21, entity.createdTime.toLong())
            statement.bindLong(22, entity.updatedTime.toLong())
            statement.bindLong(23, entity.bookStatus.toLong())
            val recId: String? = entity.recId
            if (recId == null) {
                statement.bindNull(24)
            } else {
                statement.bindText(24, recId)
            }
            // latestChapterVersion comes from the book itself and is separate from the version at
            // index 41, which comes from latestUpdateChapter.
            statement.bindLong(25, entity.latestChapterVersion.toLong())
            // A book with no saved page gets NULL in column 26 rather than 0, so page 0 stays
            // distinct from no page.
            val latestReadChapterPage: Int? = entity.latestReadChapterPage
            if (latestReadChapterPage == null) {
                statement.bindNull(26)
            } else {
                statement.bindLong(26, latestReadChapterPage.toLong())
            }
            // A null category clears all three category columns and a present one fills all three,
            // so these columns are either all set or all NULL.
            val category: BookCategory? = entity.category
            if (category != null) {
                statement.bindText(27, category.categoryId)
                statement.bindText(28, category.categoryName)
                statement.bindText(29, category.imgUrl)
            } else {
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
            }
            // latestUpdateChapter fills indexes 30 to 41 in the order of the query's latest
            // columns; the null branch binds NULL to the same 12 indexes.
            val latestUpdateChapter: Chapter? = entity.latestUpdateChapter
            if (latestUpdateChapter != null) {
                statement.bindText(30, latestUpdateChapter.chapterId)
                statement.bindText(31, latestUpdateChapter.bookId)
                statement.bindLong(32, latestUpdateChapter.chapterIndex.toLong())
                statement.bindLong(33, latestUpdateChapter.chapterSort.toLong())
                // isVip and hasPayed are numeric values widened with toLong, not booleans mapped
                // to 1 or 0 like hasUpdate.
                statement.bindLong(34, latestUpdateChapter.isVip.toLong())
                statement.bindLong(35, latestUpdateChapter.hasPayed.toLong())
                // chapterTitle is the only nullable value checked inside a present chapter, so a
                // chapter can be stored with a NULL title while its other 11 columns hold values.
                val chapterTitle: String? = latestUpdateChapter.chapterTitle
                if (chapterTitle == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, chapterTitle)
                }
                statement.bindLong(37, latestUpdateChapter.createdTime.toLong())
                statement.bindLong(38, latestUpdateChapter.chapterWordNum.toLong())
                statement.bindLong(39, latestUpdateChapter.chapterStatus.toLong())
                statement.bindLong(40, latestUpdateChapter.updatedTime.toLong())
                statement.bindLong(41, latestUpdateChapter.version.toLong())
            } else {
                // The null branch must cover exactly the indexes of the non-null branch; adding a
                // Chapter column means changing both branches of both bind methods and both query
                // strings.
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
                statement.bindNull(33)
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
                statement.bindNull(41)
            }
            // latestReadChapter uses the same 12-field layout shifted by 12, to indexes 42 to 53;
            // e.g. chapterTitle is at 36 for the update chapter and at 48 here.
            val latestReadChapter: Chapter? = entity.latestReadChapter
            if (latestReadChapter != null) {
                statement.bindText(42, latestReadChapter.chapterId)
                statement.bindText(43, latestReadChapter.bookId)
                statement.bindLong(44, latestReadChapter.chapterIndex.toLong())
                statement.bindLong(45, latestReadChapter.chapterSort.toLong())
                statement.bindLong(46, latestReadChapter.isVip.toLong())
                statement.bindLong(47, latestReadChapter.hasPayed.toLong())
                val chapterTitle: String? = latestReadChapter.chapterTitle
                if (chapterTitle == null) {
                    statement.bindNull(48)
                } else {
                    statement.bindText(48, chapterTitle)
                }
                statement.bindLong(49, latestReadChapter.createdTime.toLong())
                statement.bindLong(50, latestReadChapter.chapterWordNum.toLong())
                statement.bindLong(51, latestReadChapter.chapterStatus.toLong())
                statement.bindLong(52, latestReadChapter.updatedTime.toLong())
                statement.bindLong(53, latestReadChapter.version.toLong())
            } else {
                statement.bindNull(42)
                statement.bindNull(43)
                statement.bindNull(44)
                statement.bindNull(45)
                statement.bindNull(46)
                statement.bindNull(47)
                statement.bindNull(48)
                statement.bindNull(49)
                statement.bindNull(50)
                statement.bindNull(51)
                statement.bindNull(52)
                statement.bindNull(53)
            }
        }
    }
    /**
     * Its DELETE matches on bookId alone, so only the key of the passed BookStory decides which
     * row is removed.
     */
    private val deleteAdapter = BookStoryDeleteAdapter(3)

    /**
     * UPDATE OR ABORT stops the statement on a constraint conflict and undoes its changes, while
     * the insert adapter replaces the conflicting row.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<Any>() {
        // SET assigns the same 53 columns in the same order as the insert query, and the 54th
        // placeholder in the WHERE clause picks the row by bookId; a bookId that matches no row
        // updates nothing.
        override fun createQuery(): String =
            "UPDATE OR ABORT `BookStory` SET `bookId` = ?,`name` = ?,`imageUrl` = ?,`keywords` = ?,`author` = ?,`intro` = ?,`language` = ?,`type` = ?,`layout` = ?,`viewCount` = ?,`shareCount` = ?,`commentCount` = ?,`popularCount` = ?,`likeCount` = ?,`likeStatus` = ?,`ratingCount` = ?,`hasUpdate` = ?,`totalChapterCount` = ?,`totalWordCount` = ?,`publishTime` = ?,`createdTime` = ?,`updatedTime` = ?,`bookStatus` = ?,`recId` = ?,`latestChapterVersion` = ?,`latestReadChapterPage` = ?,`categoryId` = ?,`categoryName` = ?,`imgUrl` = ?,`latestchapterId` = ?,`latestbookId` = ?,`latestchapterIndex` = ?,`latestchapterSort` = ?,`latestisVip` = ?,`latesthasPayed` = ?,`latestchapterTitle` = ?,`latestcreatedTime` = ?,`latestchapterWordNum` = ?,`latestchapterStatus` = ?,`latestupdatedTime` = ?,`latestversion` = ?,`latest_readchapterId` = ?,`latest_readbookId` = ?,`latest_readchapterIndex` = ?,`latest_readchapterSort` = ?,`latest_readisVip` = ?,`latest_readhasPayed` = ?,`latest_readchapterTitle` = ?,`latest_readcreatedTime` = ?,`latest_readchapterWordNum` = ?,`latest_readchapterStatus` = ?,`latest_readupdatedTime` = ?,`latest_readversion` = ? WHERE `bookId` = ?"

        // Indexes 1 to 53 repeat the insert adapter's binding exactly, so a column change made in
        // only one bind method puts values in the wrong columns.
        override fun bind(
            statement: SqlStatement,
            o: Any
        ) {
            val entity = o as BookStory
            statement.bindText(1, entity.bookId)
            statement.bindText(2, entity.name)
            val imageUrl: String? = entity.imageUrl
            if (imageUrl == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, imageUrl)
            }
            // Keywords are stored as JSON text.
            val keywordsJson: String? = entity.keywords?.let {
                JsonUtils.getInstance().toJson(it)
            }
            if (keywordsJson == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, keywordsJson)
            }
            statement.bindText(5, entity.author)
            statement.bindText(6, entity.intro)
            statement.bindText(7, entity.language)
            statement.bindLong(8, entity.type.toLong())
            statement.bindLong(9, entity.layout.toLong())
            statement.bindLong(10, entity.viewCount.toLong())
            statement.bindLong(11, entity.shareCount.toLong())
            statement.bindLong(12, entity.commentCount.toLong())
            statement.bindLong(13, entity.popularCount.toLong())
            statement.bindLong(14, entity.likeCount.toLong())
            statement.bindLong(15, entity.likeStatus.toLong())
            statement.bindDouble(16, entity.ratingCount.toDouble())
            val hasUpdate: Int = if (entity.hasUpdate) 1 else 0
            statement.bindLong(17, hasUpdate.toLong())
            statement.bindLong(18, entity.totalChapterCount.toLong())
            statement.bindLong(19, entity.totalWordCount.toLong())
            statement.bindLong(20, entity.publishTime.toLong())
            statement.bindLong(21, entity.createdTime.toLong())
            statement.bindLong(22, entity.updatedTime.toLong())
            statement.bindLong(23, entity.bookStatus.toLong())
            val recId: String? = entity.recId
            if (recId == null) {
                statement.bindNull(24)
            } else {
                statement.bindText(24, recId)
            }
            statement.bindLong(25, entity.latestChapterVersion.toLong())
            val latestReadChapterPage: Int? = entity.latestReadChapterPage
            if (latestReadChapterPage == null) {
                statement.bindNull(26)
            } else {
                statement.bindLong(26, latestReadChapterPage.toLong())
            }
            val category: BookCategory? = entity.category
            if (category != null) {
                statement.bindText(27, category.categoryId)
                statement.bindText(28, category.categoryName)
                statement.bindText(29, category.imgUrl)
            } else {
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
            }
            val latestUpdateChapter: Chapter? = entity.latestUpdateChapter
            if (latestUpdateChapter != null) {
                statement.bindText(30, latestUpdateChapter.chapterId)
                statement.bindText(31, latestUpdateChapter.bookId)
                statement.bindLong(32, latestUpdateChapter.chapterIndex.toLong())
                statement.bindLong(33, latestUpdateChapter.chapterSort.toLong())
                statement.bindLong(34, latestUpdateChapter.isVip.toLong())
                statement.bindLong(35, latestUpdateChapter.hasPayed.toLong())
                val chapterTitle: String? = latestUpdateChapter.chapterTitle
                if (chapterTitle == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, chapterTitle)
                }
                statement.bindLong(37, latestUpdateChapter.createdTime.toLong())
                statement.bindLong(38, latestUpdateChapter.chapterWordNum.toLong())
                statement.bindLong(39, latestUpdateChapter.chapterStatus.toLong())
                statement.bindLong(40, latestUpdateChapter.updatedTime.toLong())
                statement.bindLong(41, latestUpdateChapter.version.toLong())
            } else {
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
                statement.bindNull(33)
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
                statement.bindNull(41)
            }
            val latestReadChapter: Chapter? = entity.latestReadChapter
            if (latestReadChapter != null) {
                statement.bindText(42, latestReadChapter.chapterId)
                statement.bindText(43, latestReadChapter.bookId)
                statement.bindLong(44, latestReadChapter.chapterIndex.toLong())
                statement.bindLong(45, latestReadChapter.chapterSort.toLong())
                statement.bindLong(46, latestReadChapter.isVip.toLong())
                statement.bindLong(47, latestReadChapter.hasPayed.toLong())
                val chapterTitle: String? = latestReadChapter.chapterTitle
                if (chapterTitle == null) {
                    statement.bindNull(48)
                } else {
                    statement.bindText(48, chapterTitle)
                }
                statement.bindLong(49, latestReadChapter.createdTime.toLong())
                statement.bindLong(50, latestReadChapter.chapterWordNum.toLong())
                statement.bindLong(51, latestReadChapter.chapterStatus.toLong())
                statement.bindLong(52, latestReadChapter.updatedTime.toLong())
                statement.bindLong(53, latestReadChapter.version.toLong())
            } else {
                statement.bindNull(42)
                statement.bindNull(43)
                statement.bindNull(44)
                statement.bindNull(45)
                statement.bindNull(46)
                statement.bindNull(47)
                statement.bindNull(48)
                statement.bindNull(49)
                statement.bindNull(50)
                statement.bindNull(51)
                statement.bindNull(52)
                statement.bindNull(53)
            }
            // Index 54 binds bookId again for the WHERE clause, so SET bookId writes the same
            // value that found the row and the key does not change.
            statement.bindText(54, entity.bookId)
        }
    }

    /**
     * performBlocking gets read-only false and transaction true, so the insert runs on a writable
     * connection, which the lambda hands to the adapter.
     */
    override fun insert(book: BookStory) {
        performBlocking(db, false, true, { insertionAdapter.insert(it, book) })
    }

    /**
     * QueryFunction runs on a read-only connection without a transaction; a result that is neither
     * a BookStory nor null makes the cast throw ClassCastException.
     */
    override fun getBookStory(bookId: String): BookStory? {
        return performBlocking(
            db,
            true,
            false,
            QueryFunction(0, bookId, this)
        ) as BookStory?
    }
}
