package app.network2

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
// Left out here (onLost): androidx.activity.j_2 exists nowhere
import com.google.android.exoplayer2.y1_2

class ConnectivityCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    /**
     * NetworkCallback methods run off the main thread, so both events are posted to the main
     * looper.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        handler.post(y1_2(monitor, 3))
    }

    override fun onLost(network: Network) {
        // Left out here: handler.post(j_2(monitor, 4)): the runnable j_2 (kind 4) exists nowhere and
        // nothing tells what a lost network does to the monitor (its listeners hear only of an available one).
    }
}
