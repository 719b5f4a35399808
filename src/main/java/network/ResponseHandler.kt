package network

import java.net.InetAddress
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

/**
 * The DNS-over-HTTPS resolver (okhttp-dnsoverhttps) that FallbackDns turns to: Google's DoH
 * endpoint, itself reached through fixed bootstrap addresses. Built on first use only, which
 * RemoteConfig.disableHttpDns keeps from happening while the system resolver finds the host.
 */
class ResponseHandler private constructor(dns: Dns) : Dns by dns {

    companion object {
        private val resolver by lazy {
            val url = "https://dns.google/dns-query".toHttpUrl()
            val bootstrap = listOf(InetAddress.getByName("8.8.4.4"), InetAddress.getByName("8.8.8.8"))
            val client = OkHttpClient.Builder().dns(FixedDns(url.host, bootstrap)).build()
            ResponseHandler(
                DnsOverHttps.Builder().client(client).url(url)
                    .includeIPv6(false).post(true).resolvePrivateAddresses(true).build()
            )
        }

        @JvmStatic
        fun getInstance(): ResponseHandler? = resolver
    }
}
