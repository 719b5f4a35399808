package app.network.interceptors

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps every request of a client on its [baseUrl]'s scheme, host and port (a path written with a
 * leading "/" or a full URL stays on the backend), and makes sure it carries [userAgent].
 */
class BaseUrlInterceptor(baseUrl: String, private val userAgent: String) : Interceptor {

    private val base = baseUrl.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.url.host != base.host || request.url.port != base.port || request.url.scheme != base.scheme) {
            builder.url(request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build())
        }
        if (request.header("User-Agent").isNullOrEmpty()) {
            builder.header("User-Agent", userAgent)
        }
        return chain.proceed(builder.build())
    }
}
