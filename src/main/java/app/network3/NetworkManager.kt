/*
 * Keeps per-country HTTP service containers and warms up the network. preconnect builds or reuses
 * the country container (CountryHttpConfig) and the regional container (RegionalHttpConfig) for
 * the current country. It then resolves the API, warm-up, regional and base hosts through
 * FallbackDns. getClient returns the container for whatever country is current when it is called,
 * creating it if needed. fetchContent is separate: a plain GET through its own client, without
 * those interceptors or FallbackDns.
 */
package app.network3

import android.net.Uri
import app.dispatch.StepKeyFormatter
import app.network.headers.ClientId
import app.remoteconfig.RemoteConfig
import app.service.ServiceContainer
import app.service.ServiceFactory
import com.fenmero.global.stat.HttpReportStatEvent
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.network.HttpStatusException
import com.quadevik.livenews.base.network.interceptor.ClientVersion
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale
import app.network.ApiHosts
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 网络管理器
 * 负责管理多区域HTTP服务客户端
 */
class NetworkManager private constructor() {
    
    companion object {
        @JvmField
        val instance = NetworkManager()
        
        val dns = FallbackDns.instance
        
        val countryClients = mutableMapOf<String, ServiceContainer>()
        /**
         * Guarded by its own monitor in preconnect.
         */
        val regionalClients = mutableMapOf<String, ServiceContainer>()
        val defaultClients = mutableMapOf<String, ServiceContainer>()
        
        /**
         * Built on the first fetchContent call, with OkHttp defaults only.
         */
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .build()
        }
        
        /**
         * 获取指定URL的内容
         * @param countryCode 国家代码
         * @param url 目标URL
         * @return 响应内容
         */
        @JvmStatic
        @Throws(HttpStatusException::class, IOException::class)
        fun fetchContent(countryCode: String?, url: String): String {
            // countryCode must not be null: the `!!` throws NullPointerException before any
            // request is sent.
            val request = Request.Builder()
                .addHeader("x-client", ClientId.getClientId())
                .addHeader("x-ver", ClientVersion.Ver1.version.toString())
                .addHeader("x-region", countryCode!!)
                .url(url)
                .get()
                .build()
            
            // Blocking call; Android rejects network I/O on the main thread, so callers must run
            // this off it.
            val response = httpClient.newCall(request).execute()
            
            // For any status outside 200–299, the response is closed to release the connection
            // before HttpStatusException is thrown with the formatted code.
            if (!response.isSuccessful) {
                response.close()
                throw HttpStatusException(
                    StepKeyFormatter.format(response.code, "feed content status error:")
                )
            }
            
            // A missing body yields an empty string. string() reads the body fully and closes it.
            return response.body?.string() ?: ""
        }
        
        /**
         * 预连接所有服务端点
         * 初始化DNS和客户端连接
         */
        @JvmStatic
        fun preconnect() {
            // Inside apply, lookup means FallbackDns.lookup. Any Throwable ends the warm-up at
            // that point, so the hosts after it are not resolved.
            dns.apply {
                try {
                    val appLocalConfigManager = AppLocalConfigManager
                    // Lowercased with Locale.ROOT so the key matches getClient's on any device
                    // locale; for example, "US" becomes "us".
                    val countryCode = appLocalConfigManager.currentCountryLang.country
                        .lowercase(Locale.ROOT)
                    
                    val httpConfig = CountryHttpConfig(countryCode)
                    synchronized(instance) {
                        countryClients.getOrPut(countryCode) {
                            ServiceFactory.instance.createService(httpConfig)
                        }
                    }
                    
                    val servicePointHttpConfig = RegionalHttpConfig(countryCode)
                    synchronized(regionalClients) {
                        regionalClients.getOrPut(countryCode) {
                            ServiceFactory.instance.createService(servicePointHttpConfig)
                        }
                    }
                    
                    System.currentTimeMillis()
                    
                    // 预解析各服务域名
                    val host = Uri.parse(ApiHosts.apiUrl(countryCode)).host
                    val host1 = Uri.parse(ApiHosts.warmUpUrl(countryCode)).host
                    // Uri.host is null for a URL without an authority; such hosts are skipped.
                    host?.let { lookup(it) }
                    host1?.let { lookup(it) }
                    
                    Uri.parse(ApiHosts.regionUrl(countryCode)).host?.let { lookup(it) }
                    
                    Uri.parse(ApiHosts.baseUrl).host?.let { lookup(it) }
                    
                    System.currentTimeMillis()
                } catch (e: Throwable) {
                    e.toString()
                    
                    // The public host is probed only when debug is on and resolution failed. If
                    // the probe also fails, a CONNECT_ERROR_UNKNOWN_HOST event records it with the
                    // second error.
                    if (RemoteConfig.enableDebug && e is UnknownHostException) {
                        try {
                            // 解析公共域名，检测DNS是否整体不可用
                            lookup("www.google.com")
                        } catch (e2: Throwable) {
                            HttpReportStatEvent(HttpReportStatEvent.Action.CONNECT_ERROR_UNKNOWN_HOST).apply {
                                uriKey.set("www.google.com")
                                errorKey.set(e2)
                                report()
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 获取通用HTTP客户端
     * @return HTTP客户端容器
     */
    @Synchronized
    fun getClient(): ServiceContainer {
        // Read on every call, so after a country change a different container is returned, and the
        // old one stays cached.
        val country = AppLocalConfigManager
            .currentCountryLang
            .country
            .lowercase(Locale.ROOT)
        
        // Creates at most one container per country; later calls reuse it.
        return countryClients.getOrPut(country) {
            ServiceFactory.instance.createService(CountryHttpConfig(country))
        }
    }
}
