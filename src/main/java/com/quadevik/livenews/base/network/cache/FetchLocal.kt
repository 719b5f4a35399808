/*
 * Runs a request that yields the value directly and delivers it with both flags true. It caches
 * the value's JSON unless the config calls it empty. For stepped requests it keeps a per-stepKey
 * index in MMKV, which the next call passes to request.
 */
package com.quadevik.livenews.base.network.cache

import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import com.fenmero.framework.frame.utils.JsonUtils
import com.tencent.mmkv.MMKV
import prefs.AdPrefs

internal suspend fun <Response : Any?> fetchLocal(stepKey: String, request: suspend (Long) -> Response?, dataCallback: (Response?, Boolean, Boolean) -> Unit, needCache: Boolean, httpCache: CacheConfig<Response>, sourceName: String, cacheKey: String) {
    // An empty stepKey means no stepping, so the request always gets index 0.
    val index = if (stepKey.isEmpty()) {
        0L
    } else {
        MMKV.mmkvWithID("livenews.app").decodeLong(stepKey)
    }
    val data = request.invoke(index)
    if (data != null) {
        dataCallback.invoke(data, true, true)
        if (needCache && !httpCache.isEmptyData(data)) {
            val cache = JsonUtils.getInstance().toJson(data)
            CacheManager.put(sourceName, cacheKey, cache)
        }
        //分步请求,进行本地存储当前请求下标
        if (stepKey.isNotEmpty()) {
            var newIndex = index.plus(1)
            //设置请求超过指定步数，重新从第一步请求
            if (httpCache.maxStep() in 1..newIndex) {
                newIndex = 0
            }
            //距上次重置超过5分钟，记录重置时间并重新从第一步请求
            AdPrefs().lastResetTime.also {
                if (it != 0L && System.currentTimeMillis() - it <= 1000 * 60 * 5) {

                } else {
                    AdPrefs().saveResetTime(System.currentTimeMillis())
                    newIndex = 0
                }
            }
            MMKV.mmkvWithID("livenews.app").encode(stepKey, newIndex)
        }
    } else {
        // A null result is still reported, but the stored index is left unchanged.
        dataCallback.invoke(null, true, true)
    }
}
