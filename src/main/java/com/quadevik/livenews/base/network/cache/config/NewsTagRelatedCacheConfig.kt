/*
 * Caches tag-related results per news item and accepts every response. Each entry is keyed by news
 * id, so id "42" gives "NewsTagRelatedCacheConfig_42".
 */
package com.quadevik.livenews.base.network.cache.config

import app.feed.NewsTagRelatedResult

class NewsTagRelatedCacheConfig(private val newsId: String) : CacheConfig<NewsTagRelatedResult>() {
    private val prefix = "NewsTagRelatedCacheConfig"

    override fun isValid(response: NewsTagRelatedResult): Boolean {
        val result = response as NewsTagRelatedResult
        return true
    }

    override fun expiresTime(): Long {
        // 30*1000*1000L evaluates to 30,000,000.
        return 30 * 1000 * 1000L
    }

    override fun cacheKey(): String {
        return "$prefix" + "_" + newsId
    }
}
