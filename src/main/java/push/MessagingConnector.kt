/*
 * Process-wide singleton that, as a foreground listener, asks IMMessageService to reconnect each
 * time it is notified. getInstance builds it from the first context passed, and later contexts are
 * ignored. onForeground sends ACTION_RECONNECT through startService and catches every Throwable,
 * so a null context or a refused start shows nothing beyond the log line.
 */
package push

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log

import com.quadevik.livenews.push.service.IMMessageService

import java.util.concurrent.atomic.AtomicLong

class MessagingConnector(private val context: Context?) :
    AppForeground.ForegroundListener, Cloneable {

    companion object InstanceProvider {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MessagingConnector? = null

        @Synchronized
        fun getInstance(context: Context?): MessagingConnector {
            // Double-checked creation; because the method is also @Synchronized, the inner lock is
            // taken while the outer one is already held.
            if (instance == null) {
                synchronized(MessagingConnector::class.java) {
                    if (instance == null) {
                        instance = MessagingConnector(context)
                    }
                }

            }

            return instance!!
        }
    }

    public override fun clone(): Any {
        return super.clone()
    }

    private val preConnectDelay = AtomicLong(10000L)
    override fun onForeground() {
        Log.i("frame_log", "try to connect messaging edge-connector...")
        try {
            val intent = Intent(context, IMMessageService::class.java)
            intent.action = IMMessageService.ACTION_RECONNECT
            context!!.startService(intent)
        } catch (e2: Throwable){
            // ignore
        }
    }

}
