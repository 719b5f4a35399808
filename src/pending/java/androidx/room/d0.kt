package androidx.room

import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.login.LoginViewModel
import com.quadevik.livenews.setting.SettingsActivity
import com.quadevik.livenews.webview.base.BaseWebView

import callback.ActionCallback
import app.database.OfflineReadingDaoImpl
import app.compat.MultiDelegate
import http.CustomHostnameVerifier
import http.CustomTrustManager
import http.ServiceFactory
import interceptor.CommonInterceptor
import webview.bridge.JsBridge
import listitem.ItemAdapter
import app.network3.NetworkManager
import app.network3.RegionalHttpConfig
import login.thirdparty.ThirdPartyLogin
import viewutils.gone

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/** Creates or runs one of several things for [target], chosen by [switchId]. */
class d0(val target: Any, val switchId: Int) : ActionCallback<Any?> {

    override fun invoke(): Any? = when (switchId) {
        0 -> (target as e0_2).d()
        1 -> ThirdPartyLogin((target as LoginViewModel).authCallback)
        2 -> JsBridge(target as BaseWebView)
        3 -> OfflineReadingDaoImpl(target as LiveNewsPublicDatabase_Impl)
        4 -> {
            // One service container per country, created on first use
            synchronized(NetworkManager.lock) {
                val cache = NetworkManager.clients
                val country = AppLocalConfigManager.instance.getCountry().lowercase(Locale.ROOT)
                var serviceContainer = cache[country]
                if (serviceContainer == null) {
                    serviceContainer = ServiceFactory.Companion.create(RegionalHttpConfig(country))
                    cache[country] = serviceContainer
                }
                serviceContainer
            }.getService((target as MultiDelegate).delegate)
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
            val dispatcher = Dispatcher().apply {
                maxRequests = config.maxRequests()
                maxRequestsPerHost = config.maxRequestsPerHost()
            }
            val builder = OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeout(), TimeUnit.MILLISECONDS)
                .dispatcher(dispatcher)
                .connectionPool(ConnectionPool(config.maxIdleConnections(), config.keepAliveDuration(), TimeUnit.SECONDS))
                .cookieJar(retrofitFactory.cookieManager.cookieJar.value)
            builder.addInterceptor(CommonInterceptor())
            config.interceptors().forEach { builder.addInterceptor(it) }
            config.networkInterceptors().forEach { builder.addNetworkInterceptor(it) }
            if (config.useCustomSsl()) {
                val trustManager = CustomTrustManager()
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                builder.sslSocketFactory(sslContext.socketFactory, trustManager)
                builder.hostnameVerifier(CustomHostnameVerifier())
            }
            config.dns()?.let {
                builder.dns(it)
            }
            builder.build()
        }
    }
}
