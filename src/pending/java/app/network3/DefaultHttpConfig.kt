/*
 * Describes an HTTP client setup bound to one fixed base URL, whatever the country. Its user agent
 * comes from PushUserAgentProvider, and API errors go to ApiErrorReporterFallback. As in the other
 * configs, each timeout is 10 seconds, requests pass a header, user-agent and base-URL chain plus
 * a network-level error interceptor, and DNS uses FallbackDns. Here the country only shapes the
 * cookie name.
 */
package app.network3

import app.network.headers.CommonHeaderInterceptor
import app.network.headers.UserAgentInterceptor
import app.network.interceptors.BaseUrlInterceptor
import app.network.interceptors.ErrorInterceptor
import app.service.ErrorReporter
import app.service.HttpConfig
import com.quadevik.livenews.base.push.manager.PushUserAgentProvider
import okhttp3.Dns
import okhttp3.Interceptor

/**
 * 默认HTTP配置
 * 使用固定的默认域名
 */
class DefaultHttpConfig(val country: String) : HttpConfig {
    
    /**
     * Read from the provider once per config on first access, then passed to both interceptors.
     */
    val userAgent: String by lazy {
        PushUserAgentProvider.getAgent()
    }
    
    override val baseUrl: String = "https://api.newsfeed.example/"
    
    /**
     * 10 * 1000L is 10 000 ms, i.e. 10 seconds per timeout.
     */
    override val connectTimeout: Long = 10 * 1000L
    override val readTimeout: Long = 10 * 1000L
    override val writeTimeout: Long = 10 * 1000L
    override val callTimeout: Long = 10 * 1000L
    override val maxRetries: Int = 10
    
    /**
     * Built anew on each read, since this is a getter rather than a stored list.
     */
    override val interceptors: List<Interceptor>
        get() = listOf(
            // 1. 首先添加通用头
            CommonHeaderInterceptor(),
            // 2. 然后添加 UserAgent（应用层）
            UserAgentInterceptor(userAgent),
            // 3. 最后添加 BaseUrl 相关（内部处理 UserAgent）
            BaseUrlInterceptor(baseUrl, userAgent)
        )
    
    override val networkInterceptors: List<Interceptor>
        get() = listOf(
            ErrorInterceptor()
        )
    
    /**
     * The only use of country in this config; for example, "fr" gives a name ending in _fr.
     */
    override val cookieName: String
        get() = "livenews_cookie_$country"
    
    override val errorListener: ErrorReporter = ApiErrorReporterFallback()
    
    override val maxIdleConnections: Int = 15
    
    override val maxConnections: Int = 128
    
    override val dns: Dns = FallbackDns.instance
    
    override val trustAllCertsEnabled: Boolean
        get() = false
}
