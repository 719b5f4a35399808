package com.quadevik.livenews.base.network.cache.config

import feeddata.NewsRelatedResult

class NewsRelatedCacheConfig(private val newsId: String) : CacheConfig() {
    private val prefix = "NewsRelatedCacheConfig"

    override fun isValid(response: Any?): Boolean {
        val result = response as NewsRelatedResult
        return true
    }

    override fun getExpireTime(): Long {
        // 10*60*1000 = 600,000, one fiftieth of NewsTagRelatedCacheConfig's value.
        return 10 * 60 * 1000L
    }

    override fun getCacheKey(): String {
        // For newsId "42" the key is "NewsRelatedCacheConfig_42". The prefix keeps it apart from
        // tag-related entries for the same id.
        return "$prefix" + "_" + newsId
    }
}
