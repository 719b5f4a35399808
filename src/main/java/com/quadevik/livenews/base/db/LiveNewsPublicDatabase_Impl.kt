/*
 * Supplies Room with the shared database's pieces. These are the open delegate, an invalidation
 * tracker and a clear over the 22 names in TABLES, an empty converter list for each of the 20
 * classes in DAOS, and one lazily built DAO per accessor. TABLES and DAOS live in the companion,
 * so both overrides read the same list and a new table needs adding there only once.
 */
package com.quadevik.livenews.base.db

import androidx.room.InvalidationTracker
import app.db.ComponentFactory
import app.db.ServiceFactory
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.BookStoryCollectDao
import app.database.BookStoryCollectDao2
import app.database.BookStoryDao
import app.database.BookStoryDao2
import app.database.BookStoryHistoryDao
import app.database.BookStoryHistoryDaoImpl
import app.database.BookmarkDao
import app.database.ChapterDao
import app.database.ChapterDaoImpl
import app.database.ChapterTextDaoImpl
import app.database.ChapterTextSource
import app.database.CountryLangDao
import app.database.CountryLangDaoImpl
import app.database.DownloadVideoDao
import app.database.DownloadVideoDaoImpl
import app.database.LightOperationDao
import app.database.LightOperationDao2
import app.database.NewsCollectDao
import app.database.NewsCommentDao
import app.database.NewsCommentDaoImpl
import app.database.NewsContentDao
import app.database.NewsContentDaoImpl
import app.database.NewsDao
import app.database.NewsDao2
import app.database.NewsDaoImpl
import app.database.NewsNotifyDao
import app.database.NewsNotifyDaoImpl
import app.database.NewsTagDao
import app.database.NewsTagDaoImpl
import app.database.OfflineReadingDao
import app.database.PublisherDao
import app.database.PublisherDaoImpl
import app.database.PushMessageDao
import app.database.PushMessageDaoImpl
import app.database.ReadInfoDao
import app.database.ReadInfoDaoImpl
import app.database.SearchDao
import app.database.VideoDao
import app.database.VideoDaoImpl
import app.db.LiveNewsDatabaseCallback
import kotlin.reflect.KClass

/**
 * Room's implementation of [LiveNewsPublicDatabase]; its schema (version 1, 22 tables) comes from
 * [LiveNewsDatabaseCallback]. Each DAO is built on first use.
 */
class LiveNewsPublicDatabase_Impl : LiveNewsPublicDatabase() {
    /**
     * Each lazy builds its DAO with this database on the first accessor call and reuses it
     * afterwards; the default lazy mode builds it only once even when threads race.
     */
    private val _bookStoryDao: Lazy<BookStoryDao> = lazy { BookStoryDao2(this) }
    private val _chapterDao: Lazy<ChapterDao> = lazy { ChapterDaoImpl(this) }
    private val _chapterTextDao: Lazy<ChapterTextSource> = lazy { ChapterTextDaoImpl(this) }
    private val _bookStoryCollectDao: Lazy<BookStoryCollectDao> = lazy { BookStoryCollectDao2(this) }
    private val _bookStoryHistoryDao: Lazy<BookStoryHistoryDao> = lazy { BookStoryHistoryDaoImpl(this) }
    private val _lightOperationDao: Lazy<LightOperationDao> = lazy { LightOperationDao2(this) }
    private val _newsContentDao: Lazy<NewsContentDao> = lazy { NewsContentDaoImpl(this) }
    private val _publisherDao: Lazy<PublisherDao> = lazy { PublisherDaoImpl(this) }
    private val _newsTagDao: Lazy<NewsTagDao> = lazy { NewsTagDaoImpl(this) }
    /**
     * newsDao() gets a NewsDaoImpl, typed as NewsDao2.
     */
    private val _newsDao: Lazy<NewsDao2> = lazy { NewsDaoImpl(this) }
    /**
     * newsCollectDao() gets a NewsCollectDao, typed as NewsDao.
     */
    private val _newsCollectDao: Lazy<NewsDao> = lazy { NewsCollectDao(this) }
    /**
     * Built by invoking a factory made with this database and 0, then cast; the cast throws if the
     * factory returns another type.
     */
    private val _newsCommentDao: Lazy<NewsCommentDao> = lazy { ServiceFactory(this, 0).invoke() as NewsCommentDao }
    private val _videoDao: Lazy<VideoDao> = lazy { VideoDaoImpl(this) }
    private val _newsNotifyDao: Lazy<NewsNotifyDao> = lazy { NewsNotifyDaoImpl(this) }
    private val _downloadVideoDao: Lazy<DownloadVideoDao> = lazy { DownloadVideoDaoImpl(this) }
    /**
     * Same factory-and-cast pattern, with 3 as the second argument.
     */
    private val _offlineReadingDao: Lazy<OfflineReadingDao> = lazy { androidx.room.d0(this, 3).invoke() as OfflineReadingDao }
    /**
     * Same pattern as the comment DAO, with ComponentFactory.
     */
    private val _countryLangDao: Lazy<CountryLangDao> = lazy { ComponentFactory(this, 0).invoke() as CountryLangDao }
    private val _pushMessageDao: Lazy<PushMessageDao> = lazy { PushMessageDaoImpl(this) }
    /**
     * searchDao() gets a SearchDao, typed as BookmarkDao.
     */
    private val _searchDao: Lazy<BookmarkDao> = lazy { SearchDao(this) }
    private val _readInfoDao: Lazy<ReadInfoDao> = lazy { ReadInfoDaoImpl(this) }

    /**
     * Room asks this delegate to create and validate the schema when it opens the file.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = LiveNewsDatabaseCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker {
        // No table has a shadow table, so this map stays empty.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        // No database views, so there is no view-to-table mapping.
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Spreads TABLES so that writes to each table notify observers of queries on it.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // Empties all 22 tables; false tells Room to do no foreign-key handling while clearing.
        super.performClear(false, *TABLES)
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Each DAO maps to an empty list: none needs a type converter passed in when the database
        // is built.
        for (dao in DAOS) {
            _typeConvertersMap.put(dao, emptyList())
        }
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs or auto-migrations are declared.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = mutableListOf()

    /**
     * Each accessor returns the same DAO instance on every call after the first.
     */
    override fun bookStoryDao(): BookStoryDao = _bookStoryDao.value
    override fun chapterDao(): ChapterDao = _chapterDao.value
    override fun chapterTextDao(): ChapterTextSource = _chapterTextDao.value
    override fun bookStoryCollectDao(): BookStoryCollectDao = _bookStoryCollectDao.value
    override fun bookStoryHistoryDao(): BookStoryHistoryDao = _bookStoryHistoryDao.value
    override fun lightOperationDao(): LightOperationDao = _lightOperationDao.value
    override fun newsContentDao(): NewsContentDao = _newsContentDao.value
    override fun publisherDao(): PublisherDao = _publisherDao.value
    override fun newsTagDao(): NewsTagDao = _newsTagDao.value
    override fun newsDao(): NewsDao2 = _newsDao.value
    override fun newsCollectDao(): NewsDao = _newsCollectDao.value
    override fun newsCommentDao(): NewsCommentDao = _newsCommentDao.value
    override fun videoDao(): VideoDao = _videoDao.value
    override fun newsNotifyDao(): NewsNotifyDao = _newsNotifyDao.value
    override fun downloadVideoDao(): DownloadVideoDao = _downloadVideoDao.value
    override fun offlineReadingDao(): OfflineReadingDao = _offlineReadingDao.value
    override fun countryLangDao(): CountryLangDao = _countryLangDao.value
    override fun pushMessageDao(): PushMessageDao = _pushMessageDao.value
    override fun searchDao(): BookmarkDao = _searchDao.value
    override fun readInfoDao(): ReadInfoDao = _readInfoDao.value

    /** Lets the open delegate start the invalidation tracker on the freshly opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /**
     * Built once for the class, not once per database instance.
     */
    private companion object {
        /**
         * These 22 names are all tracked and cleared, including BookNotifyItem and FeedEntity,
         * though no DAO here is named after them.
         */
        val TABLES = arrayOf("BookStory", "Chapter", "ChapterText", "BookStoryCollect", "BookNotifyItem",
            "BookStoryHistory", "LightOperation", "NewsContent", "FeedEntity", "Publisher", "NewsTag", "News",
            "NewsCollect", "NewsComment", "Video", "NewsNotifyItem", "DownloadVideo", "OfflineReadingEntity",
            "CountryLangEntity", "PushMessage", "SearchEntity", "ReadInfo")

        /**
         * Lists 20 DAO interfaces, one per accessor; a new accessor's interface belongs here so
         * that Room sees its converter entry.
         */
        val DAOS: List<KClass<*>> = listOf(BookStoryDao::class, ChapterDao::class, ChapterTextSource::class,
            BookStoryCollectDao::class, BookStoryHistoryDao::class, LightOperationDao::class,
            NewsContentDao::class, PublisherDao::class, NewsTagDao::class, NewsDao2::class, NewsDao::class,
            NewsCommentDao::class, VideoDao::class, NewsNotifyDao::class, DownloadVideoDao::class,
            OfflineReadingDao::class, CountryLangDao::class, PushMessageDao::class, BookmarkDao::class,
            ReadInfoDao::class)
    }
}
