package cookiejar

import app.cookie.CookieStore
import app.cookie.CookieStore.CookieKeys
import com.fenmero.framework.frame.network.cookie.persistence.SerializableCookie
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * A cookie jar whose cookies outlive the process: each cookie a response sets is written to the
 * [CookieStore] under its key (session cookies too, so a sign-in survives a restart), and expired
 * ones are dropped from it when found.
 */
class PersistentCookieJar(private val cookieStore: CookieStore) : CookieJar {

    private val cookies: MutableMap<String, Cookie> by lazy {
        cookieStore.loadCookies().associateByTo(LinkedHashMap()) { CookieKeys.keyOf(it) }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            val key = CookieKeys.keyOf(cookie)
            this.cookies[key] = cookie
            cookieStore.store.encode(key, SerializableCookie().encode(cookie))
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val matching = ArrayList<Cookie>()
        val iterator = cookies.entries.iterator()
        while (iterator.hasNext()) {
            val (key, cookie) = iterator.next()
            if (cookie.expiresAt < now) {
                iterator.remove()
                cookieStore.store.removeValueForKey(key)
            } else if (cookie.matches(url)) {
                matching.add(cookie)
            }
        }
        return matching
    }

    /** Forgets every cookie, in memory and in the store. */
    @Synchronized
    fun clear() {
        cookies.clear()
        cookieStore.store.allKeys().forEach { cookieStore.store.removeValueForKey(it) }
    }
}
