/*
 * Push service routed at /impush/service that hooks the shared MessagingConnector into foreground
 * events and then starts IMMessageService as a foreground service. connectPushService and
 * startPushService run the same registration and differ only in the action they send:
 * ACTION_CONNECT or ACTION_RECONNECT. The connector is a singleton, so it is registered at most
 * once. If the app is already in the foreground, it fires at once, so a reconnect request can
 * reach the service before the start request does. init does nothing.
 */
package push

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.push.export.IMPushService
import com.quadevik.livenews.push.service.IMMessageService
import com.quadevik.livenews.push.service.MessagingManager

@Route(path = "/impush/service")
class PushServiceImpl : IMPushService {

    override fun connectPushService() {
        var messagingConnector =
            MessagingConnector.getInstance(AppUtils.getContext())
        var appManager = MessagingManager.appForeground
        // The set would ignore a duplicate anyway; this check exists so that the immediate
        // onForeground call happens only on the first registration.
        if (!appManager.listeners.contains(messagingConnector)) {
            appManager.listeners.add(messagingConnector)
            if (appManager.foreground) {
                messagingConnector.onForeground()
            }
        }
        // Only Exception is caught here, so a failed start of the service is silently dropped.
        try {
            val intent = Intent(AppUtils.getContext(), IMMessageService::class.java)
            intent.action = IMMessageService.ACTION_CONNECT
            ContextCompat.startForegroundService(AppUtils.getContext(), intent)
        } catch (throwable: Exception) {
            // Ignore
        }
    }

    override fun init(context: Context?) {
    }

    override fun startPushService() {
        var messagingConnector =
            MessagingConnector.getInstance(AppUtils.getContext())
        var appManager = MessagingManager.appForeground
        if (!appManager.listeners.contains(messagingConnector)) {
            appManager.listeners.add(messagingConnector)
            if (appManager.foreground) {
                messagingConnector.onForeground()
            }
        }
        try {
            val intent = Intent(AppUtils.getContext(), IMMessageService::class.java)
            intent.action = IMMessageService.ACTION_RECONNECT
            ContextCompat.startForegroundService(AppUtils.getContext(), intent)
        } catch (throwable: Exception) {
            // Ignore
        }
    }
}
