package http

import app.network.ApiHosts
import app.network3.RegionalHttpConfig
import app.prefs.AppPrefs
import app.service.ServiceContainer
import app.service.ServiceFactory
import java.util.Locale
import kotlin.reflect.KProperty

/**
 * `val api by HttpServiceDelegate(XApi::class.java)` gives `() -> XApi`: each `api()` returns the
 * Retrofit service of the app's current country, from one client per country that is made on
 * first use (and made again if the base URL setting has changed since).
 */
class HttpServiceDelegate<T>(val delegate: Class<T>) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): () -> T = {
        val country = AppPrefs().countryLangConfig.country.lowercase(Locale.ROOT)
        synchronized(clients) {
            clients[country]?.takeIf { it.config.baseUrl == ApiHosts.regionUrl(country) }
                ?: ServiceFactory.create(RegionalHttpConfig(country)).also { clients[country] = it }
        }.getService(delegate)
    }

    companion object {
        /** Keyed by lowercase country code. */
        private val clients = HashMap<String, ServiceContainer>()
    }
}
