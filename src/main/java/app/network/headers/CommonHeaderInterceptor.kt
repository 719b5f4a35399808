package app.network.headers

import app.prefs.AppPrefs
import com.quadevik.livenews.base.network.interceptor.ClientVersion
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every backend request carries: x-client, x-ver and x-region (the app's country). */
class CommonHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("x-client", ClientId.getClientId())
            .header("x-ver", ClientVersion.Ver1.version.toString())
            .header("x-region", AppPrefs().countryLangConfig.country.lowercase(Locale.ROOT))
            .build()
        return chain.proceed(request)
    }
}
