package app.cookie

import cookiejar.PersistentCookieJar
import app.db.ServiceFactory
import app.storage.StorageConfig
import okhttp3.CookieJar

/** The cookies of one client, kept in the key-value store [storeName] (one per country). */
class CookieManager(storeName: String) {

    val cookieStoreLazy: Lazy<CookieStore> = lazy {
        ServiceFactory(StorageConfig(storeName), 1).invoke() as CookieStore
    }

    val cookieJarLazy: Lazy<CookieJar> = lazy { PersistentCookieJar(cookieStoreLazy.value) }
}
