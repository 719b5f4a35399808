/*
 * Turns each received broadcast into exactly one of two callbacks by checking the current
 * connection through ConnectivityManager. On API 24 and above it reads the active network's
 * capabilities; below that it falls back to the deprecated active NetworkInfo.
 */
package app.network2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkChangeReceiver(
    private val onConnected: () -> Unit,
    private val onDisconnected: () -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            // Only Wi-Fi, cellular or Ethernet count as connected; when no capabilities come back,
            // such as with no active network, or another transport is used, onDisconnected runs.
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            ) {
                onConnected.invoke()
            } else {
                onDisconnected.invoke()
            }
        } else {
            // Старый API (deprecated)
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork?.isConnected == true) {
                onConnected.invoke()
            } else {
                onDisconnected.invoke()
            }
        }
    }
}
