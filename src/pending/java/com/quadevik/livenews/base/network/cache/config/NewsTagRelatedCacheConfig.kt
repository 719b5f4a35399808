package com.quadevik.livenews.base.network.cache.config

import feeddata.NewsTagRelatedResult

class NewsTagRelatedCacheConfig(private val newsId: String) : CacheConfig() {
    private val prefix = "NewsTagRelatedCacheConfig"

    override fun isValid(response: Any?): Boolean {
        val result = response as NewsTagRelatedResult
        return true
    }

    override fun getExpireTime(): Long {
        // 30*1000*1000 = 30,000,000, fifty times NewsRelatedCacheConfig's 600,000.
        return 30 * 1000 * 1000L
    }

    override fun getCacheKey(): String {
        return "$prefix" + "_" + newsId
    }
}
