/*
 * Builds or runs one of seven things for a target object, picking the branch by switchId and
 * casting target to the type that branch expects, so a target of the wrong type fails with
 * ClassCastException. Kind 4 looks up a per-country service container shared through
 * NetworkManager.regionalClients. The fallback branch turns a ServiceFactory's config into an
 * OkHttpClient with its timeouts, limits, pool, cookies, interceptors and DNS.
 */
package androidx.room

import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.login.LoginViewModel
import com.quadevik.livenews.setting.SettingsActivity
import com.quadevik.livenews.webview.base.BaseWebView

import kotlin.jvm.functions.Function0 as ActionCallback
import app.database.OfflineReadingDaoImpl
import http.HttpServiceDelegate as MultiDelegate
import http.CustomHostnameVerifier
import http.CustomTrustManager
import app.service.ServiceContainer as ServiceFactory
import interceptor.CommonInterceptor
import webview.bridge.JsBridge
import recycler.ItemAdapter
import app.network3.NetworkManager
import app.network3.RegionalHttpConfig
import login.thirdparty.ThirdPartyLogin
import app.viewutils.hide as gone

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/** Creates or runs one of several things for [target], chosen by [switchId]. */
class d0(val target: Any, val switchId: Int) : ActionCallback<Any?> {

    /**
     * Any switchId other than 1 to 6, including 0, falls through to the else branch, which expects
     * target to be a ServiceFactory.
     */
    override fun invoke(): Any? = when (switchId) {
        // Left out here: kind 0, Room's shared statement made on first use (`e0_2.d()`: SharedSQLiteStatement's private createNewStatement)
        1 -> ThirdPartyLogin((target as LoginViewModel).authCallback)
        2 -> JsBridge(target as BaseWebView)
        3 -> OfflineReadingDaoImpl(target as LiveNewsPublicDatabase_Impl)
        4 -> {
            // One service container per country, created on first use
            synchronized(NetworkManager.regionalClients) {
                // Locking on the map makes the lookup and the put one step, so two threads asking
                // for the same country build only one container; getService runs after the lock is
                // released.
                val cache = NetworkManager.regionalClients
                val country = AppLocalConfigManager.currentCountryLang.country.lowercase(Locale.ROOT)
                var serviceContainer = cache[country]
                if (serviceContainer == null) {
                    serviceContainer = app.service.ServiceFactory.create(RegionalHttpConfig(country))
                    cache[country] = serviceContainer
                }
                serviceContainer
            }.getService((target as MultiDelegate<*>).delegate)
        }
        5 -> {
            (target as ItemAdapter.ViewHolder).contentView.gone()
            Unit
        }
        6 -> (target as SettingsActivity).let { activity ->
            activity.loginService.logout()
            activity.binding.logoutButton.gone()
            Unit
        }
        else -> {
            val retrofitFactory = (target as ServiceFactory)
            val config = retrofitFactory.config
            // The dispatcher caps in-flight asynchronous calls, overall and per host, at the
            // config's limits.
            val dispatcher = Dispatcher().apply {
                maxRequests = config.maxConnections
                maxRequestsPerHost = config.maxRequestsPerHost
            }
            // The timeouts are read as milliseconds but the pool's keep-alive as seconds, so the
            // config values must be in those units.
            val builder = OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
                .dispatcher(dispatcher)
                .connectionPool(ConnectionPool(config.maxIdleConnections, config.keepAliveDuration, TimeUnit.SECONDS))
                .cookieJar(retrofitFactory.cookieManager.cookieJarLazy.value)
            // Application interceptors run in the order added, so CommonInterceptor sees each
            // request before those from config; network interceptors run only once a connection
            // exists.
            builder.addInterceptor(CommonInterceptor())
            config.interceptors.forEach { builder.addInterceptor(it) }
            config.networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
            if (config.trustAllCertsEnabled) {
                val trustManager = CustomTrustManager()
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                builder.sslSocketFactory(sslContext.socketFactory, trustManager)
                builder.hostnameVerifier(CustomHostnameVerifier())
            }
            config.dns.let {
                builder.dns(it)
            }
            builder.build()
        }
    }
}
