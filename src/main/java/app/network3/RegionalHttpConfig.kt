/*
 * Describes the HTTP client setup for a country's regional host; NetworkManager's preconnect
 * stores it as that country's regional container. The base URL comes from ApiHosts.regionUrl. Each
 * timeout is 10 seconds. Requests pass a header, user-agent and base-URL interceptor chain, with
 * an error interceptor at network level. API errors go to ApiErrorReporterAlt, and DNS uses
 * FallbackDns.
 */
package app.network3

import app.network.headers.CommonHeaderInterceptor
import app.network.headers.UserAgentInterceptor
import app.network.interceptors.BaseUrlInterceptor
import app.network.interceptors.ErrorInterceptor
import app.service.ErrorReporter
import app.service.HttpConfig
import app.useragent.UserAgentProvider
import app.network.ApiHosts
import okhttp3.Dns
import okhttp3.Interceptor

/**
 * 区域特定的HTTP配置
 * 支持按国家区分的配置
 */
class RegionalHttpConfig(val country: String) : HttpConfig {
    
    /**
     * Computed on first read and then shared by the user-agent and base-URL interceptors.
     */
    val userAgent: String by lazy {
        UserAgentProvider.getUserAgent()
    }
    
    override val baseUrl: String = ApiHosts.regionUrl(country)
    
    /**
     * 10 * 1000L milliseconds equals 10 seconds for each timeout below.
     */
    override val connectTimeout: Long = 10 * 1000L
    override val readTimeout: Long = 10 * 1000L
    override val writeTimeout: Long = 10 * 1000L
    override val callTimeout: Long = 10 * 1000L
    override val maxRetries: Int = 10
    
    /**
     * A getter, so each access returns new interceptor objects.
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
     * The suffix separates cookies by country; for example, "de" produces a name ending in _de.
     */
    override val cookieName: String
        get() = "livenews_cookie_$country"
    
    override val errorListener: ErrorReporter = ApiErrorReporterAlt()
    
    override val maxIdleConnections: Int = 15
    
    override val maxConnections: Int = 128
    
    override val dns: Dns = FallbackDns.instance
    
    override val trustAllCertsEnabled: Boolean
        get() = false
}
