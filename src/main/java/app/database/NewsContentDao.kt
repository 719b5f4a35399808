package app.database

import com.quadevik.livenews.feed.export.data.NewsContent

/**
 * 对应表：NewsContent
 */
interface NewsContentDao {
    /**
     * 插入新闻头条数据
     */
    fun insertContent(newsContent: NewsContent)


    /**
     * 根据新闻头条id查询新闻头条内容
     */
    fun findContent(newsId: String): NewsContent?

}
