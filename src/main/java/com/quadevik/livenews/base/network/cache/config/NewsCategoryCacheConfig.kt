/*
 * Caches the category list for one country and language pair. A response whose category list is
 * empty is rejected, and each pair gets its own cache key.
 */
package com.quadevik.livenews.base.network.cache.config

import com.quadevik.livenews.feed.export.data.FeedCategoryResult

class NewsCategoryCacheConfig(private val country: String, private val lang: String) :
    CacheConfig<FeedCategoryResult>() {
    private val name = "NewsCategoryCacheConfig"
    private val prefix = "NewsCategoryCacheConfig"

    override fun isValid(response: FeedCategoryResult): Boolean {
        return (response as FeedCategoryResult).categoryList.isNotEmpty()
    }

    override fun expiresTime(): Long {
        // 5*60*1000 is computed as an Int, giving 300,000, before the Long factor widens it, so
        // the result is 300,000,000,000.
        return 5 * 60 * 1000 * 1000000L
    }

    override fun cacheKey(): String {
        // Country "in" with lang "hi" gives the key "NewsCategoryCacheConfig_in_hi".
        return "$prefix" + "_" + country + "_" + lang
    }

    override fun stepKey(): String {
        return name
    }
}
