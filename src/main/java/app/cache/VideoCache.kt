/*
 * Adapts a lazily built VideoStore to CacheStore; missing entries read as an empty string, and
 * writes pass the duration divided by 1000 as the lifetime.
 */
package app.cache

import app.offline.AbstractOfflineStore
import app.remoteconfig.RemoteConfig
import com.quadevik.livenews.base.network.cache.CacheStore

object VideoCache : CacheStore {

    private var durationMillis = 1 * 60 * 60 * 1000

    init {
        val cacheConfig = RemoteConfig.cacheConfig2
        // Only a positive remote default replaces the 1-hour value, which put passes on as 3,600.
        if (cacheConfig.defaultDuration > 0) {
            durationMillis = cacheConfig.defaultDuration
        }
    }

    private val store: AbstractOfflineStore by lazy {
        VideoStore()
    }

    override fun remove(key: String) {
        store.remove(key)
    }

    override fun get(key: String): String {
        return store.get(key) ?: ""
    }

    override fun put(key: String, value: String?) {
        store.put(durationMillis / 1000, key, value)
    }
}
