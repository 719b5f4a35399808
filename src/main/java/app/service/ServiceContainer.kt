package app.service

import app.converter.GsonRequestConverterFactory
import app.cookie.CookieManager
import app.error.ErrorHandler
import app.network.GsonHolder
import androidx.room.d0
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * One backend client built from [config]: its OkHttp client (timeouts, connection pool, cookies
 * kept in the store named by the config, the common interceptor, the config's interceptors and
 * DNS) and the Retrofit instance that makes the API services. Envelopes whose code is not 200 go
 * to the config's errorListener.
 */
class ServiceContainer(val config: HttpConfig) {

    val cookieManager = CookieManager(config.cookieName)

    /** Built by androidx.room.d0's last kind. */
    @Suppress("UNCHECKED_CAST")
    val clientLazy: Lazy<OkHttpClient> = lazy(d0(this, 7) as () -> OkHttpClient)

    private val retrofit: Retrofit by lazy {
        val errorHandler = ErrorHandler { config.errorListener.report(it) }
        Retrofit.Builder()
            .client(clientLazy.value)
            .baseUrl(config.baseUrl)
            .addConverterFactory(GsonRequestConverterFactory(GsonHolder.gson, errorHandler))
            .build()
    }

    /** The Retrofit implementation of the API interface [apiClass]. */
    fun <T> getService(apiClass: Class<T>): T = retrofit.create(apiClass)
}
