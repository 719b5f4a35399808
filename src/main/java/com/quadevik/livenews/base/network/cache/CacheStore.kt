package com.quadevik.livenews.base.network.cache

/**
 * A string store with a time to live, one per [CacheZone]. [get] gives "" for a key that is absent or
 * expired.
 */
interface CacheStore {
    fun get(key: String): String

    fun put(key: String, value: String?)

    fun remove(key: String)
}
