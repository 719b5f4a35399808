package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/** Puts a service in the foreground with its ongoing notification. */
object ForegroundNotifier {
    fun start(service: Service, id: Int, notification: Notification) {
        ServiceCompat.startForeground(service, id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}
