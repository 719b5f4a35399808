/*
 * Reads cached data or runs a local request, as set by a CacheConfig. If caching is allowed and
 * the stored entry is still fresh, the cached value goes straight to dataCallback. Otherwise
 * fetchLocal runs the request on Dispatchers.IO and reports through the same callback. It also
 * runs when localCacheFirst asks for a refresh after the cached value is shown.
 */
package com.quadevik.livenews.base.network.cache

import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import kotlinx.coroutines.Dispatchers

//不使用缓存拉取网络:1、缓存为空 2、缓存超过指定时间 3、标记不使用缓存
suspend fun <T> cacheLocalRequest(httpCache: CacheConfig<T>, dataCallback: (T?, Boolean, Boolean) -> Unit, request: suspend (Long) -> T) {
    val ignoreCache = httpCache.ignoreCache()
    val cacheKey = httpCache.cacheKey()
    val stepKey = httpCache.stepKey()
    val sourceName = httpCache.sourceName()
    val cacheExpiresTime = httpCache.expiresTime()
    val localCacheFirst = httpCache.localCacheFirst()
    var isInCahce = false
    if (!ignoreCache) {
        val cacheTime = CacheManager.cachedAt(cacheKey)
        // This reads as (expires > 0 && stored && age < expires) || expires < 0. So a negative
        // expiry never goes stale and zero never counts as fresh; e.g. expires 60000 with an entry
        // written 30000 ms ago is fresh.
        if (cacheExpiresTime > 0 && cacheTime != 0L && System.currentTimeMillis() - cacheTime < cacheExpiresTime || cacheExpiresTime < 0) {
            val data = httpCache.cachedData()
            if (!data.first) {
                isInCahce = CacheManager.get(sourceName, cacheKey).isNotEmpty()
            } else {
                //缓存存在则直接获取
                val cacheData = data.second
                //成功回调方法
                if (cacheData != null) {
                    isInCahce = true
                    // The second flag false marks cached data; the third flag is true only when no
                    // fetch follows.
                    dataCallback.invoke(cacheData, false, !localCacheFirst)
                }
            }
            if (isInCahce && !localCacheFirst) return
        }
    }
    launchCatchInScope(context = Dispatchers.IO, error = CacheErrorCallback(dataCallback), block = { fetchLocal(stepKey, request, dataCallback, true, httpCache, sourceName, cacheKey) })
}
