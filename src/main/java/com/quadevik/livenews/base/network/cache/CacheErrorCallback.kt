package com.quadevik.livenews.base.network.cache

/**
 * The error handler of a cache request: a fetch that throws still ends with a last callback
 * (no data, from the network, final).
 */
class CacheErrorCallback<T>(private val dataCallback: (T?, Boolean, Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.invoke(null, true, true)
    }
}
