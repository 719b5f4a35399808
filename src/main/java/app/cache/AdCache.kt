/*
 * Adapts a lazily built AdStore to CacheStore; missing entries read as an empty string, and writes
 * pass the duration divided by 1000 as the lifetime.
 */
package app.cache

import app.offline.AbstractOfflineStore
import app.remoteconfig.RemoteConfig
import com.quadevik.livenews.base.network.cache.CacheStore

object AdCache : CacheStore {

    private var durationMillis = 3 * 60 * 60 * 1000

    init {
        val cacheConfig = RemoteConfig.cacheConfig2
        if (cacheConfig.adDuration > 0) {
            durationMillis = cacheConfig.adDuration
        } else {
            // A non-positive ad duration falls back to 30 hours (108,000,000), so the 3-hour
            // initial value never survives init.
            durationMillis = 30 * 3600 * 1000
        }
    }

    private val store: AbstractOfflineStore by lazy {
        AdStore()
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
