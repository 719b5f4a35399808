/*
 * Round-trips entities through the DAOs reached from LanguageDatabase and its publicDb, checking
 * that each stored row reads back equal, with embedded objects, lists and maps intact. It also
 * checks ordering, replacement and filtering rules that the queries apply. The first test instead
 * checks the schema Room created against the expected tables.
 */
package app.db

import androidx.room.util.toSQLiteConnection
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.quadevik.livenews.base.network.light.LightOperation
import com.quadevik.livenews.base.push.data.PushMessage
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsCollect
import com.quadevik.livenews.feed.export.data.NewsNotifyItem
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.feed.export.data.ReadInfo
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookStoryCollect
import com.quadevik.livenews.story.export.data.BookStoryHistory
import com.quadevik.livenews.story.export.data.BookTag
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.quadevik.livenews.video.export.data.Video
import com.quadevik.livenews.video.export.data.VideoThumbnail
import download.DownloadItem
import entity.FeedItemHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The public database as the app opens it (through [LanguageDatabase]): each test writes one
 * group of tables and reads it back. The database lives for the whole run, so each test uses
 * its own keys.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageDatabaseTest {
    /**
     * Shared by the news and the video rows, so both tests store a publisher inside another
     * entity.
     */
    private val publisher = Publisher(7L, 1L, "desc", "logo.png", "Daily", 1)

    @Before
    fun setUp() {
        // Runs before every test, so AppUtils holds the Robolectric application before any DAO is
        // reached.
        AppUtils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun schemaCreatedOnFirstOpenMatchesTheExpectedTables() {
        // The cast to the Room-generated implementation gives access to its openHelper.
        val db = LanguageDatabase.publicDb as LiveNewsPublicDatabase_Impl
        // Opening writableDatabase creates the database if needed. onValidateSchema then compares
        // the tables of that connection with the ones the callback expects.
        val result = LiveNewsDatabaseCallback(db).onValidateSchema(toSQLiteConnection(db.openHelper.writableDatabase))
        // expectedFoundMsg is printed only when the schema does not match.
        assertTrue(result.expectedFoundMsg, result.isValid)
    }

    @Test
    fun newsAndFavourites() = runBlocking(Dispatchers.IO) {
        val tag = NewsTag(3L, "world", 1, "t.png", "about", 0, 5, 6, 7)
        val news = News("n1", "world", "Title", "Text", null, 10L, 11L, "o1", "https://deal", publisher = publisher,
            newsTag = listOf(tag))
        LanguageDatabase.newsDao().insertNews(news)
        // Data class equality means the embedded publisher and the newsTag list came back intact.
        assertEquals(news, LanguageDatabase.newsDao().findNews("n1"))

        val favourites = LanguageDatabase.newsCollectDao()
        // The news is stored as collected at time 500.
        favourites.saveCollect(NewsCollect(1L, "n1", 500L))
        assertEquals(listOf("n1"), favourites.getAllNews().map { it.newsId })
        // The 500 bound leaves out the row saved at exactly 500, so the comparison is strictly
        // before.
        assertTrue(favourites.getCollectedNewsBefore(500L).isEmpty())
        favourites.removeCollect("n1")
        assertTrue(favourites.getAllNews().isEmpty())
    }

    @Test
    fun searchAndReadHistory() = runBlocking(Dispatchers.IO) {
        val history = LanguageDatabase.historyDao()
        history.insert(FeedItemHolder("cats", 1L))
        history.insert(FeedItemHolder("dogs", 2L))
        // A second "cats" row at time 3 replaces the one at time 1 instead of adding a row, as the
        // check at 781 confirms.
        history.insert(FeedItemHolder("cats", 3L))
        // one row per text, newest first; the oldest one is the next to drop
        assertEquals(listOf("cats", "dogs"), history.getAll().map { it.content })
        // With "cats" at 3 and "dogs" at 2, getAllOrdered yields only "dogs".
        assertEquals(listOf("dogs"), history.getAllOrdered().map { it.content })
        history.deleteByKey("dogs")
        // After "dogs" is deleted, only the newer "cats" row at time 3 is left.
        assertEquals(listOf(FeedItemHolder("cats", 3L)), history.getAll())

        val reads = LanguageDatabase.publicDb.readInfoDao()
        reads.insert(ReadInfo("o9", "n9", 30L, 1000L))
        assertEquals(listOf(ReadInfo("o9", "n9", 30L, 1000L)), reads.getAll())
        reads.deleteAll()
        assertTrue(reads.getAll().isEmpty())
    }

    @Test
    fun videosAndDownloads() = runBlocking(Dispatchers.IO) {
        val thumbnail = VideoThumbnail("https://img/v1.png", 640, 360)
        // The thumbnail, the headers map and the publisher must all survive storage for the
        // equality check below to pass.
        val video = Video("v1", "yt", "music", "A song", thumbnail, null, 1L, 2L, 3L, 640, 360, 4, "m3u8",
            "https://dl", "https://v", null, mapOf("Referer" to "x"), 1, "https://src", "s1", 5, 6, 7, 0, null,
            8L, publisher = publisher)
        LanguageDatabase.videoDao().insert(video)
        assertEquals(video, LanguageDatabase.videoDao().getVideoById("v1"))
        LanguageDatabase.videoDao().delete(video)
        // Deleting by the entity removes the row, and the lookup then returns null.
        assertNull(LanguageDatabase.videoDao().getVideoById("v1"))

        val downloads = LanguageDatabase.downloadVideoDao()
        downloads.insertVideo(DownloadVideo("d1", "yt", "music", "A song", thumbnail, null, 1L, 2L, 3L, 640, 360, 4,
            "m3u8", "https://dl", "https://v", null, emptyMap(), 1, "https://src", "s1", 5, 6, 7, 0, null, 8L))
        // The named arguments follow the DAO's parameter names, which are not in the order shown
        // here.
        downloads.updateProgress(total = 100L, id = "d1", progress = 40L, state = 2)
        downloads.updateVideoInfo(state = 3, id = "d1", path = "file:///d1.mp4")
        val stored = downloads.findVideo("d1")!!
        // State 3 from updateVideoInfo replaced state 2. Total 100 and progress 40 stayed, as
        // totalLength and currentOffset, and the path became storeUri.
        assertEquals(listOf(3, 100L, 40L, "file:///d1.mp4"),
            listOf(stored.status, stored.totalLength, stored.currentOffset, stored.storeUri))

        val offline = LanguageDatabase.publicDb.offlineReadingDao()
        // The timestamp is not a constructor parameter, so it is set afterwards.
        offline.insert(DownloadItem("a1", "{}", "<p>", "world", "c.png", "[]").apply { timestamp = 9L })
        // The read flag is the first argument and the article id the second.
        offline.updateReaded(1, "a1")
        assertEquals(1, offline.getById("a1")!!.readed)
        // The query's list holds nullable items, hence the !! on each.
        assertEquals(listOf("a1"), offline.getByCategory("world").map { it!!.newsId })
    }

    @Test
    fun booksAndChapters() = runBlocking(Dispatchers.IO) {
        val db = LanguageDatabase.publicDb
        val first = Chapter("c1", "b1", chapterIndex = 1, chapterSort = 1, chapterTitle = "One", version = 2L)
        val second = Chapter("c2", "b1", chapterIndex = 2, chapterSort = 2, chapterTitle = null, version = 5L)
        val book = BookStory("b1", "Book", keywords = listOf(BookTag("t1", "Fantasy")), ratingCount = 4.5f,
            latestUpdateChapter = second, latestReadChapter = first, latestReadChapterPage = 3)
        db.bookStoryDao().insert(book)
        assertEquals(book, db.bookStoryDao().getBookStory("b1"))

        // The chapters are inserted in reverse order, yet read back as c1 then c2. The order
        // therefore comes from the query, not from insertion.
        db.chapterDao().insertChapters(listOf(second, first))
        assertEquals(listOf("c1", "c2"), db.chapterDao().getChapters("b1")!!.map { it.chapterId })
        // For book "b1" this returns c2, the later of its two chapters.
        assertEquals(second, db.chapterDao().getChapter("b1"))

        val text = ChapterText("c1", "b1", 1, 1, "One", chapterText = "Once upon a time")
        db.chapterTextDao().saveChapterText(text)
        // The chapter text saved through the DAO is read back through chapterTextSource with book
        // id first, then chapter id.
        assertEquals(text, LanguageDatabase.chapterTextSource().getChapterText("b1", "c1"))

        db.bookStoryCollectDao().save(BookStoryCollect("b1", 77L))
        assertEquals(BookStoryCollect("b1", 77L), db.bookStoryCollectDao().findByBookId("b1"))
        db.bookStoryHistoryDao().insert(BookStoryHistory("b1", first, 2, 88L))
        db.bookStoryHistoryDao().update(BookStoryHistory("b1", second, 4, 99L))
        // The history rows, which name other chapters and pages, leave the stored book unchanged,
        // so it still equals the one inserted.
        assertEquals(book, db.bookStoryHistoryDao().getBookById("b1"))
    }

    @Test
    fun operationQueue() = runBlocking(Dispatchers.IO) {
        val queue = LanguageDatabase.publicDb.lightOperationDao()
        queue.insert(LightOperation("like:1", 1, "{\"id\":1}", true, 0))
        queue.insert(LightOperation("like:2", 1, "{\"id\":2}", false, 0))
        // Updating like:1 changes only its last field, from 0 to 2.
        queue.update(LightOperation("like:1", 1, "{\"id\":1}", true, 2))
        // like:2 is removed even though its other fields differ from the stored row, so deletion
        // goes by key.
        queue.delete(LightOperation("like:2", 1, "", false, 0))
        assertEquals(listOf(LightOperation("like:1", 1, "{\"id\":1}", true, 2)), queue.getAll())
        // reset empties the whole queue.
        queue.reset()
        assertTrue(queue.getAll().isEmpty())
    }

    @Test
    fun pushMessages() = runBlocking(Dispatchers.IO) {
        val pushes = LanguageDatabase.publicDb.pushMessageDao()
        // The pushes built here differ only in id, resource and time.
        fun push(id: Long, resource: String, time: Long) =
            PushMessage(pushId = id, messageType = 1L, messageChannel = "News", resourceID = resource, resourceType = 1,
                pushTime = time)
        // A new push returns its row id, which here equals its pushId.
        assertEquals(11L, pushes.insertPushMessage(push(11L, "r1", 100L)))
        pushes.insertPushMessage(push(12L, "r2", 200L))
        // a second push for the same resource is ignored
        assertEquals(-1L, pushes.insertPushMessage(push(13L, "r1", 300L)))
        // Rows come back newest pushTime first. Push 13 is absent because it was refused.
        assertEquals(listOf(12L, 11L), pushes.getAllPushMessages().map { it.pushId })
        // With 200 as the argument, only push 11 at time 100 is returned, so the row at exactly
        // 200 is left out.
        assertEquals(listOf(11L), pushes.getPushMessagesByUid(200L).map { it.pushId })

        // a stored news notification whose msgRecId is null reads it back as null
        LanguageDatabase.newsNotifyDao().insertNotify(NewsNotifyItem("pn1", "Breaking", msgRecId = null))
        // single also fails the test unless exactly one stored notification has the id "pn1".
        assertNull(LanguageDatabase.newsNotifyDao().getAll().single { it.newsId == "pn1" }.msgRecId)
    }
}
