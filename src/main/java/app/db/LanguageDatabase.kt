package app.db

import androidx.room.Room
import app.database.BookmarkDao
import app.database.ChapterTextSource
import app.database.CountryLangDao
import app.database.DownloadVideoDao
import app.database.NewsContentDao
import app.database.NewsDao
import app.database.NewsDao2
import app.database.NewsNotifyDao
import app.database.NewsTagDao
import app.database.PublisherDao
import app.database.VideoDao
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.db.LiveNewsPrivateDatabase
import com.quadevik.livenews.base.db.LiveNewsPublicDatabase

/**
 * Holds the app's two Room databases: the public one, opened on first use, and the private one
 * of the current user. Sign-in sets [db] to the signed-in user's database and sign-out clears
 * it; while none is set, [instance] opens the guest's: uid 0, what UserStorage.uid reads before
 * any sign-in.
 */
object LanguageDatabase {
    private const val PUBLIC_NAME = "livenews_public"
    private const val PRIVATE_PREFIX = "livenews_user_v20_"
    private const val GUEST_UID = 0L

    val publicDb: LiveNewsPublicDatabase by lazy {
        Room.databaseBuilder(AppUtils.getContext(), LiveNewsPublicDatabase::class.java, PUBLIC_NAME).build()
    }

    /** The private database of the signed-in user, or null while none is open. */
    @Volatile
    var db: LiveNewsPrivateDatabase? = null

    /** The current user's private database; the guest's one is opened when none is set. */
    val instance: LiveNewsPrivateDatabase
        get() = db ?: synchronized(this) {
            db ?: Room.databaseBuilder(
                AppUtils.getContext(),
                LiveNewsPrivateDatabase::class.java,
                PRIVATE_PREFIX + GUEST_UID,
            ).build().also { db = it }
        }

    val videoDao: VideoDao get() = publicDb.videoDao()
    val publisherDao: PublisherDao get() = publicDb.publisherDao()
    val tagDao: NewsTagDao get() = publicDb.newsTagDao()

    fun videoDao(): VideoDao = publicDb.videoDao()
    fun newsDao(): NewsDao2 = publicDb.newsDao()
    fun newsCollectDao(): NewsDao = publicDb.newsCollectDao()
    fun newsContentDao(): NewsContentDao = publicDb.newsContentDao()
    fun newsNotifyDao(): NewsNotifyDao = publicDb.newsNotifyDao()
    fun publisherDao(): PublisherDao = publicDb.publisherDao()
    fun tagDao(): NewsTagDao = publicDb.newsTagDao()
    fun chapterTextDao(): ChapterTextSource = publicDb.chapterTextDao()
    fun chapterTextSource(): ChapterTextSource = publicDb.chapterTextDao()
    fun downloadVideoDao(): DownloadVideoDao = publicDb.downloadVideoDao()
    fun countryLangDao(): CountryLangDao = publicDb.countryLangDao()
    fun historyDao(): BookmarkDao = publicDb.searchDao()
}
