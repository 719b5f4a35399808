package dispatch

import app.network.Response2
import com.quadevik.livenews.base.network.cache.config.CacheConfig

/** What a fetched response does to the cache. */
object CachePolicy {
    /**
     * True when the response is not stored as one JSON string: its data is empty for [config], or
     * the config cached it its own way.
     */
    fun <T> shouldSkipCache(response: Response2<T>, config: CacheConfig<*>): Boolean {
        @Suppress("UNCHECKED_CAST")
        val cache = config as CacheConfig<T>
        val data = response.data ?: return true
        return cache.isEmptyData(data) || cache.writeCache(data)
    }
}

/** Whether the fetched data is valid for [config] (and so delivered and cached). */
fun <T> Response2<T>.checkValue(config: CacheConfig<*>): Boolean {
    @Suppress("UNCHECKED_CAST")
    return (config as CacheConfig<T>).isValid(data ?: return false)
}
