/*
 * Holds a context, availability listeners and two optional connectivity hooks; nothing here
 * registers them or notifies listeners.
 */
package app.network2

import android.content.Context

class NetworkMonitor(val context: Context) {

    val listeners = ArrayList<ConnectionCallback>()

    var networkCallback: ConnectivityCallback? = null
    var callback: NetworkChangeReceiver? = null

    interface ConnectionCallback {
        fun onNetworkAvailable()
    }

}
