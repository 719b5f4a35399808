/*
 * Describes the HTTP client setup for one country's main API host; NetworkManager turns it into a
 * cached service container through ServiceFactory. The base URL comes from ApiHosts.apiUrl for the
 * country. Requests pass a common-header, user-agent and base-URL chain, plus an error interceptor
 * at network level. Every lookup goes through the shared FallbackDns.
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
 * 国家特定的HTTP配置
 * 支持按国家区分的配置
 */
class CountryHttpConfig(val country: String) : HttpConfig {
    
    /**
     * Resolved once per config on first read, then reused by both interceptors that take it.
     */
    val userAgent: String by lazy {
        UserAgentProvider.getUserAgent()
    }
    
    override val baseUrl: String = ApiHosts.apiUrl(country)
    
    /**
     * 10 * 1000L is 10 000 ms, so each of these four timeouts is 10 seconds.
     */
    override val connectTimeout: Long = 10 * 1000L
    override val readTimeout: Long = 10 * 1000L
    override val writeTimeout: Long = 10 * 1000L
    override val callTimeout: Long = 10 * 1000L
    override val maxRetries: Int = 10
    
    /**
     * This is a getter, so each read builds fresh interceptor instances.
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
     * The country suffix keeps cookies apart per country; for example, "us" gives a name ending in
     * _us.
     */
    override val cookieName: String
        get() = "livenews_cookie_$country"
    
    override val errorListener: ErrorReporter = ApiErrorReporter()
    
    override val maxIdleConnections: Int = 15
    
    override val maxConnections: Int = 128
    
    override val dns: Dns = FallbackDns.instance
    
    override val trustAllCertsEnabled: Boolean
        get() = false
}
