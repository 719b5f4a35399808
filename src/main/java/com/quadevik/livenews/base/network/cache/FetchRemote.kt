/*
 * Runs a request returning Result2<Response2<T>> and accepts only a Success whose data is non-null
 * and passes checkValue. It then delivers, caches and advances the step index as fetchLocal does.
 * Any other outcome yields a null delivery.
 */
package com.quadevik.livenews.base.network.cache

import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import com.fenmero.framework.frame.utils.JsonUtils
import com.tencent.mmkv.MMKV
import dispatch.CachePolicy
import dispatch.checkValue
import app.network.Response2
import app.network.Result2
import prefs.AdPrefs

internal suspend fun <T : Any?, Response : Any?> fetchRemote(stepKey: String, request: suspend (Long) -> Result2<Response2<T>>, httpCache: CacheConfig<Response>, dataCallback: (T?, Boolean, Boolean) -> Unit, needCache: Boolean, sourceName: String, cacheKey: String) {
    val index = if (stepKey.isEmpty()) {
        0L
    } else {
        MMKV.mmkvWithID("livenews.app").decodeLong(stepKey)
    }
    val result = request.invoke(index)
    val fetch = if (result is Result2.Success) {
        result.value
    } else {
        null
    }
    // All three checks must pass; a non-Success result has already become null above.
    if (fetch != null && fetch.data != null && fetch.checkValue(httpCache)) {
        dataCallback.invoke(fetch.data, true, true)
        if (needCache && !CachePolicy.shouldSkipCache(fetch, httpCache)) {
            // Only fetch.data is serialized, not the Response2 wrapper around it.
            val cache = JsonUtils.getInstance().toJson(fetch.data)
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
                // newIndex is kept only when a reset was recorded within the last 300000 ms. A
                // zero or older lastResetTime saves the current time and restarts at step 0, e.g.
                // a reset 6 minutes ago forces index 0.
                if (it != 0L && System.currentTimeMillis() - it <= 1000 * 60 * 5) {

                } else {
                    AdPrefs().saveResetTime(System.currentTimeMillis())
                    newIndex = 0
                }
            }
            MMKV.mmkvWithID("livenews.app").encode(stepKey, newIndex)
        }
    } else {
        // Error results, null data and values rejected by checkValue all land here, and the step
        // index is not advanced.
        dataCallback.invoke(null, true, true)
    }
}
