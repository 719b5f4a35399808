package com.quadevik.livenews.feed.preload

import com.quadevik.livenews.feed.export.data.News

/** Loads a news with its content ahead of its article being opened (a related news tapped under an article). */
object PreloadNewsManager {
    fun preload(news: News) = NewsPreloadWorker.enqueue("news_${news.newsId}", null, listOf(news))
}
