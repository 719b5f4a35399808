package app.offline

import com.tencent.mmkv.MMKV

/**
 * Strings kept in the MMKV file [name], each with its own expiry: a value put with a time to live of
 * n seconds reads as null once n seconds have passed (and is then removed).
 */
abstract class AbstractOfflineStore(private val name: String) {
    private val kv: MMKV by lazy { MMKV.mmkvWithID(name) }

    fun get(key: String): String? {
        val value = kv.decodeString(key, null) ?: return null
        val expiresAt = kv.decodeLong(EXPIRY + key, 0L)
        if (expiresAt != 0L && System.currentTimeMillis() >= expiresAt) {
            remove(key)
            return null
        }
        return value
    }

    /** A time to live of 0 or less keeps the value until it is removed; a null value removes the key. */
    fun put(ttlSeconds: Int, key: String, value: String?) {
        if (value == null) {
            remove(key)
            return
        }
        kv.encode(key, value)
        kv.encode(EXPIRY + key, if (ttlSeconds > 0) System.currentTimeMillis() + ttlSeconds * 1000L else 0L)
    }

    fun remove(key: String) {
        kv.removeValueForKey(key)
        kv.removeValueForKey(EXPIRY + key)
    }

    private companion object {
        const val EXPIRY = "expires_at:"
    }
}
