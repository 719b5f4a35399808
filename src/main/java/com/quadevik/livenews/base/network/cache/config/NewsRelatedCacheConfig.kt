/*
 * Caches related-news results per news item and accepts every response. The key is the prefix plus
 * the news id, so id "42" gives "NewsRelatedCacheConfig_42".
 */
package com.quadevik.livenews.base.network.cache.config

import app.feed.NewsRelatedResult

class NewsRelatedCacheConfig(private val newsId: String) : CacheConfig<NewsRelatedResult>() {
    private val prefix = "NewsRelatedCacheConfig"

    override fun isValid(response: NewsRelatedResult): Boolean {
        val result = response as NewsRelatedResult
        return true
    }

    override fun expiresTime(): Long {
        return 10 * 60 * 1000L
    }

    override fun cacheKey(): String {
        return "$prefix" + "_" + newsId
    }
}
