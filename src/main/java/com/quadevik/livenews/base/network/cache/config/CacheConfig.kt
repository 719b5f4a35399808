package com.quadevik.livenews.base.network.cache.config

import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.CacheZone
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * How one request is cached by cacheRequest/cacheLocalRequest: under [cacheKey] in the zone
 * [sourceName], valid for [expiresTime] ms after it was written (negative: always, 0: never read).
 * A config whose [stepKey] is set pages through the result: each fetch passes the step saved under
 * that key and saves the next one, back to 0 after [maxStep] steps.
 */
abstract class CacheConfig<T> {
    /** True to fetch without reading the cache first. */
    open fun ignoreCache(): Boolean = false

    abstract fun cacheKey(): String

    open fun stepKey(): String = ""

    open fun sourceName(): String = CacheZone.NEWS.zone

    open fun expiresTime(): Long = 0L

    /** True to deliver the cached data and fetch as well. */
    open fun localCacheFirst(): Boolean = false

    open fun maxStep(): Int = 0

    /** Whether a fetched result is delivered and cached. */
    open fun isValid(data: T): Boolean = true

    /** Data that is delivered but not cached. */
    open fun isEmptyData(data: T): Boolean = !isValid(data)

    /**
     * Caches [data] the config's own way and returns true, or returns false to have it stored as one
     * JSON string under [cacheKey].
     */
    open fun writeCache(data: T): Boolean = false

    /**
     * The cached data: (true, data) when the stored JSON reads as [T], (true, null) when nothing is
     * stored, (false, null) when the stored text does not read.
     */
    open fun cachedData(): Pair<Boolean, T?> {
        val json = CacheManager.get(sourceName(), cacheKey())
        if (json.isEmpty()) return true to null
        return runCatching { true to JsonUtils.getInstance().fromJson<T>(json, dataType()) }.getOrElse { false to null }
    }

    /** The T of the subclass (class X : CacheConfig<Result>()). */
    private fun dataType(): Type {
        var type: Type? = javaClass.genericSuperclass
        var cls: Class<*> = javaClass
        while (type !is ParameterizedType || type.rawType != CacheConfig::class.java) {
            cls = cls.superclass ?: throw IllegalStateException("${javaClass.name} names no data type")
            type = cls.genericSuperclass
        }
        return type.actualTypeArguments[0]
    }
}

/** The cache key of one news item of a cached list (zones NEWS and DISCOVER). */
fun newsListCacheKey(newsId: String) = "NewsListCacheConfig_news_$newsId"

/** The cache key of one video of a cached list. */
fun videoListCacheKey(videoId: String) = "NewsListCacheConfig_video_$videoId"

/** Keeps [this] news in the NEWS zone, where the cached lists read their items. */
fun com.quadevik.livenews.feed.export.data.News.cacheNewsItem() {
    CacheManager.store(CacheZone.NEWS.zone).put(newsListCacheKey(newsId), JsonUtils.getInstance().toJson(this))
}
