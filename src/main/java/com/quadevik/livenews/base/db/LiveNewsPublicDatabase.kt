/*
 * Declares the accessors Room implements for the shared database, one per DAO; callers reach each
 * table only through these.
 */
package com.quadevik.livenews.base.db

import androidx.room.RoomDatabase
import app.database.BookStoryCollectDao
import app.database.BookStoryDao
import app.database.BookStoryHistoryDao
import app.database.BookmarkDao
import app.database.ChapterDao
import app.database.ChapterTextSource
import app.database.CountryLangDao
import app.database.DownloadVideoDao
import app.database.LightOperationDao
import app.database.NewsCommentDao
import app.database.NewsContentDao
import app.database.NewsDao
import app.database.NewsDao2
import app.database.NewsNotifyDao
import app.database.NewsTagDao
import app.database.OfflineReadingDao
import app.database.PublisherDao
import app.database.PushMessageDao
import app.database.ReadInfoDao
import app.database.VideoDao

/**
 * The database shared by every user of the app: cached news, videos and books, favourites,
 * histories, downloads, pushes and the light-request queue. Room builds
 * [LiveNewsPublicDatabase_Impl] for it.
 */
abstract class LiveNewsPublicDatabase : RoomDatabase() {
    /**
     * Book accessors: stories, chapters, chapter text, favourites and history.
     */
    abstract fun bookStoryDao(): BookStoryDao
    abstract fun chapterDao(): ChapterDao
    /**
     * Chapter text comes through the ChapterTextSource type.
     */
    abstract fun chapterTextDao(): ChapterTextSource
    abstract fun bookStoryCollectDao(): BookStoryCollectDao
    abstract fun bookStoryHistoryDao(): BookStoryHistoryDao
    abstract fun lightOperationDao(): LightOperationDao
    abstract fun newsContentDao(): NewsContentDao
    abstract fun publisherDao(): PublisherDao
    abstract fun newsTagDao(): NewsTagDao
    /**
     * newsDao returns NewsDao2, while newsCollectDao below returns NewsDao; callers go by the
     * return type, not the accessor name.
     */
    abstract fun newsDao(): NewsDao2
    abstract fun newsCollectDao(): NewsDao
    abstract fun newsCommentDao(): NewsCommentDao
    abstract fun videoDao(): VideoDao
    abstract fun newsNotifyDao(): NewsNotifyDao
    abstract fun downloadVideoDao(): DownloadVideoDao
    abstract fun offlineReadingDao(): OfflineReadingDao
    abstract fun countryLangDao(): CountryLangDao
    abstract fun pushMessageDao(): PushMessageDao
    /**
     * searchDao returns the BookmarkDao type.
     */
    abstract fun searchDao(): BookmarkDao
    abstract fun readInfoDao(): ReadInfoDao
}
