package network

import java.net.InetAddress
import okhttp3.Dns

class FixedDns(private val dnsHostname: String, private val dnsServers: List<InetAddress>) : Dns{
    // Every hostname resolves to the configured servers.
    override fun lookup(hostname: String): List<InetAddress> {
        // An empty list makes OkHttp fail the call as an unknown host.
        return dnsServers
    }
}
