package com.quadevik.livenews.feed.service

import app.news.api.FeedApi
import app.news.api.NewsCategoryRequest
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.cacheRequest
import com.quadevik.livenews.base.network.cache.config.NewsCategoryCacheConfig
import com.quadevik.livenews.feed.export.data.FeedCategoryResult
import http.HttpServiceDelegate

private val feedApi by HttpServiceDelegate(FeedApi::class.java)

/**
 * The channels of [country]/[lang] (v1/feed/category) through the category cache: a cached list is
 * handed to [onData] without a request, else the server's list is fetched, handed on and cached.
 */
suspend fun NewsCategoryCacheConfig.request(
    country: String,
    lang: String,
    onData: (FeedCategoryResult?, Boolean, Boolean) -> Unit = { _, _, _ -> }
) {
    cacheRequest(this, onData) { feedApi().getFeedCategory(NewsCategoryRequest(country, lang)) }
}

/** The error handler of the start-up category request: the failure is logged under the cache key. */
class CategoryCacheCallback(
    private val config: NewsCategoryCacheConfig,
    private val country: CountryLangEntity,
    private val lang: CountryLangEntity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CacheManager.log("startUpCategory", "${config.cacheKey()} ${country.country}_${lang.lang}: $error")
    }
}
