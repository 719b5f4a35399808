/*
 * Reads OkHttp cookies back from an MMKV store in which each value is decoded as one encoded
 * cookie. store must be assigned before loadCookies runs.
 */
package app.cookie

import com.fenmero.framework.frame.network.cookie.persistence.SerializableCookie
import com.tencent.mmkv.MMKV
import okhttp3.Cookie

/**
 * 基于 MMKV 的 Cookie 持久化存储
 */
class CookieStore {

    lateinit var store: MMKV

    /**
     * 读取全部已持久化的 Cookie，空值或无法解析的记录会被跳过
     */
    fun loadCookies(): List<Cookie> {
        val keys = store.allKeys() ?: emptyArray()
        if (keys.isEmpty()) return emptyList()

        return ArrayList<Cookie>(keys.size).apply {
            for (key in keys) {
                // An empty default combined with the isEmpty check skips keys with no usable
                // value, and cookies that fail to decode are skipped too.
                val encoded = store.decodeString(key, "") ?: continue
                if (encoded.isEmpty()) continue
                SerializableCookie().decode(encoded)?.let(::add)
            }
        }
    }

    object CookieKeys {
        fun keyOf(cookie: Cookie?): String =
            "${if (cookie!!.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}"
    }
}
