package http

import app.network3.RegionalHttpConfig
import app.service.ServiceContainer
import app.service.ServiceFactory
import java.util.Locale
import kotlin.reflect.KProperty

/**
 * `val api by RegionServiceDelegate(XApi::class.java)` gives `(country) -> XApi`: the Retrofit service
 * of the given country's regional host (one client per country, made on first use), for calls that
 * belong to another region than the app's current one.
 */
class RegionServiceDelegate<T>(private val service: Class<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): (String) -> T = { country ->
        val key = country.lowercase(Locale.ROOT)
        synchronized(clients) { clients.getOrPut(key) { ServiceFactory.create(RegionalHttpConfig(key)) } }.getService(service)
    }

    private companion object {
        val clients = HashMap<String, ServiceContainer>()
    }
}
