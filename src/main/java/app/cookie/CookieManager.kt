package app.cookie

import cookiejar.PersistentCookieJar
import com.tencent.mmkv.MMKV
import okhttp3.CookieJar

/** The cookies of one client, kept in the key-value store [storeName] (one per country). */
class CookieManager(storeName: String) {

    val cookieStoreLazy: Lazy<CookieStore> = lazy {
        CookieStore().also { it.store = MMKV.mmkvWithID(storeName) }
    }

    val cookieJarLazy: Lazy<CookieJar> = lazy { PersistentCookieJar(cookieStoreLazy.value) }
}
