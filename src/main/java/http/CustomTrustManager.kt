package http

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * The trust manager of a client whose config turns on its own SSL handling
 * (`HttpConfig.trustAllCertsEnabled`, see androidx.room.d0): it accepts every certificate chain.
 * The app's configs leave it off.
 */
class CustomTrustManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
