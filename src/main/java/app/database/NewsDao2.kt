/*
 * Declares insert, update, delete and lookup by newsId for News records. The lookup may return
 * null.
 */
package app.database

import com.quadevik.livenews.feed.export.data.News

interface NewsDao2 {
    /**
     * 插入新闻头条数据
     */
    fun insertNews(news: News)

    /**
     * 更新新闻头条数据
     */
    fun updateNews(news: News)

    /**
     * 删除新闻头条
     */
    fun deleteNews(item: News)

    /**
     * 根据新闻头条id查询新闻头条
     */
    fun findNews(newsId: String): News?
}
