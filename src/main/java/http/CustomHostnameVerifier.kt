package http

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/** Goes with [CustomTrustManager]: a client with its own SSL handling accepts every host name. */
class CustomHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean = true
}
