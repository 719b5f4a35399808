package app.service

import app.converter.GsonRequestConverterFactory
import app.cookie.CookieManager
import app.error.ErrorHandler
import app.network.GsonHolder
import interceptor.CommonInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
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

    val clientLazy: Lazy<OkHttpClient> = lazy {
        val dispatcher = Dispatcher().apply { maxRequests = config.maxConnections }
        val builder = OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
            .dispatcher(dispatcher)
            .connectionPool(ConnectionPool(config.maxIdleConnections, 5, TimeUnit.MINUTES))
            .cookieJar(cookieManager.cookieJarLazy.value)
            .addInterceptor(CommonInterceptor())
        config.interceptors.forEach { builder.addInterceptor(it) }
        config.networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        builder.dns(config.dns).build()
    }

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
