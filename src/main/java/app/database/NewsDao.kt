/*
 * Declares news storage: saving and removing collection entries, fetching news by id or all of it,
 * and paging collected news before a time.
 */
package app.database

import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsCollect

interface NewsDao {
    fun removeCollect(newsId: String)

    fun getNewsById(newsId: String): News?

    fun saveCollect(newsCollect: NewsCollect)

    fun getCollectedNewsBefore(collectionTime: Long): List<News>

    fun getAllNews(): List<News>
}
