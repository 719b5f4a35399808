/*
 * Makes the same cache-or-fetch decision as cacheLocalRequest. Here the request returns a
 * Result2<Response2<T>>, and fetchRemote unwraps it before calling dataCallback.
 */
package com.quadevik.livenews.base.network.cache

import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import kotlinx.coroutines.Dispatchers
import app.network.Response2
import app.network.Result2

//不使用缓存拉取网络:1、缓存为空 2、缓存超过指定时间 3、标记不使用缓存
suspend fun <T> cacheRequest(httpCache: CacheConfig<T>, dataCallback: (T?, Boolean, Boolean) -> Unit, request: suspend (Long) -> Result2<Response2<T>>) {
    val ignoreCache = httpCache.ignoreCache()
    val cacheKey = httpCache.cacheKey()
    val stepKey = httpCache.stepKey()
    val sourceName = httpCache.sourceName()
    val cacheExpiresTime = httpCache.expiresTime()
    val localCacheFirst = httpCache.localCacheFirst()
    var isInCahce = false
    if (!ignoreCache) {
        val cacheTime = CacheManager.cachedAt(cacheKey)
        // A cachedAt of 0 means nothing is stored; with expiresTime 0 this whole test fails and
        // the request always runs.
        if (cacheExpiresTime > 0 && cacheTime != 0L && System.currentTimeMillis() - cacheTime < cacheExpiresTime || cacheExpiresTime < 0) {
            val data = httpCache.cachedData()
            // When cachedData supplies no value, a non-empty raw entry in CacheManager still
            // counts as a hit, though dataCallback is not called for it.
            if (!data.first) {
                isInCahce = CacheManager.get(sourceName, cacheKey).isNotEmpty()
            } else {
                //缓存存在则直接获取
                val cacheData = data.second
                //成功回调方法
                if (cacheData != null) {
                    isInCahce = true
                    dataCallback.invoke(cacheData, false, !localCacheFirst)
                }
            }
            // This return is the only path that skips the request; with localCacheFirst the cached
            // value has already been delivered and a refresh still runs.
            if (isInCahce && !localCacheFirst) return
        }
    }
    launchCatchInScope(context = Dispatchers.IO, error = CacheErrorCallback(dataCallback), block =
    { fetchRemote(stepKey, request, httpCache, dataCallback, true, sourceName, cacheKey) })
}
