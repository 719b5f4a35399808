package app.service

import okhttp3.Dns
import okhttp3.Interceptor

/** The settings of one backend client (see [ServiceContainer]). Timeouts are in milliseconds. */
interface HttpConfig {
    /** Ends in "/". */
    val baseUrl: String
    val connectTimeout: Long
    val readTimeout: Long
    val writeTimeout: Long
    val callTimeout: Long
    val maxRetries: Int

    /** Application interceptors, in order, after the common one. */
    val interceptors: List<Interceptor>
    val networkInterceptors: List<Interceptor>

    /** The key-value store that keeps this client's cookies. */
    val cookieName: String
    val errorListener: ErrorReporter
    val maxIdleConnections: Int

    /** The most requests the client runs at once. */
    val maxConnections: Int

    /** The most requests the client runs at once to one host (OkHttp's own default). */
    val maxRequestsPerHost: Int get() = 5

    /** How long an idle connection is kept, in seconds. */
    val keepAliveDuration: Long get() = 5 * 60L
    val dns: Dns
    val trustAllCertsEnabled: Boolean
}
