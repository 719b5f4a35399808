package com.quadevik.livenews.base.network.cache

import android.util.Log
import com.tencent.mmkv.MMKV

/**
 * The cache zones by name, and the time each cache key was last written (which the cache requests
 * compare with a config's expiry).
 */
object CacheManager {
    private val times: MMKV by lazy { MMKV.mmkvWithID("cache_time") }

    fun store(zone: String): CacheStore = CacheZone.of(zone).store

    /** The value of [key] in [zone], "" when there is none. */
    fun get(zone: String, key: String): String = store(zone).get(key)

    /** Stores [value] under [key] in [zone] and records the write time of [key]. */
    fun put(zone: String, key: String, value: String?) {
        store(zone).put(key, value)
        markCached(key)
    }

    fun markCached(key: String) {
        times.encode(key, System.currentTimeMillis())
    }

    /** When [key] was last written, 0 if never. */
    fun cachedAt(key: String): Long = times.decodeLong(key, 0L)

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
