package network

import java.net.InetAddress
import okhttp3.Dns

class FixedDns(private val dnsHostname: String, private val dnsServers: List<InetAddress>) : Dns{
    // The configured hostname resolves to the configured servers; other hosts use the system resolver.
    override fun lookup(hostname: String): List<InetAddress> {
        if (hostname != dnsHostname) return Dns.SYSTEM.lookup(hostname)
        // An empty list makes OkHttp fail the call as an unknown host.
        return dnsServers
    }
}
