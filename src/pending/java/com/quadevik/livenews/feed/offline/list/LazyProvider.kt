package com.quadevik.livenews.feed.offline.list

import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import component.Component
import component.ComponentHolder
import dao.PublicDao_Impl
import dns.BootstrapResolver
import dns.DohResolver
import network.HttpClientFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.InetAddress

/**
 * Creates the value selected by [type] from [target].
 */
class LazyProvider(private val target: Any?, private val type: Int) : () -> Any? {

    /**
     * The type code fixes both the expected target class and the result; a target of the wrong
     * class throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                (target as OfflineViewModel).downloadJob = null
                Unit
            }
            1 -> PublicDao_Impl(target as LiveNewsPublicDatabase_Impl)
            2 -> {
                // Type 2 builds a DNS-over-HTTPS resolver on a client derived from the factory's
                // builder.
                val client = (target as HttpClientFactory).clientBuilder.build()
                val url = "https://dns.google/dns-query".toHttpUrl()
                val bootstrapHosts = listOf(
                    InetAddress.getByName("8.8.4.4"),
                    InetAddress.getByName("8.8.8.8"),
                )
                // The resolver's own client resolves the DoH host through the fixed bootstrap addresses
                DohResolver(
                    client.newBuilder().dns(BootstrapResolver(url.host, bootstrapHosts)).build(),
                    url,
                    false,
                    true,
                    true
                )
            }
            else -> {
                // Any type code other than 0 to 2 is taken as a component request.
                val holder = target as ComponentHolder
                Component(holder.source, holder.dependency)
            }
        }
    }
}
