/*
 * Exposes a network API that the LightNetworkFactory initializer builds lazily on first read.
 */
package app.settings2

import com.quadevik.livenews.base.network.light.LightNetworkFactory

class NetworkProvider {
    val networkApi by lazy(LightNetworkFactory(5))
}
