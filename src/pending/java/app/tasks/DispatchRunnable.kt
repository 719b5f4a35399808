package app.tasks

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.report.EventReporter
import app.util.PlayerLog
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.n1_2

/**
 * The type picks the action, and param1 and param2 are cast to match it, so mismatched arguments
 * throw ClassCastException.
 */
class DispatchRunnable(val type: Int, val param1: Any?, val param2: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> (param1 as AudioEventDispatcher).listener.`this$0`.r.T(param2 as Exception?)
            1 -> {
                val msg = param2 as n1_2
                try {
                    // The empty block only takes and releases the message's lock before delivery.
                    synchronized(msg) {
                    }
                    try {
                        msg.a.p(msg.d, msg.e)
                    } finally {
                        // Marks the message handled even when delivery throws.
                        msg.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // Rethrown as RuntimeException so the failure reaches the calling thread.
                    throw RuntimeException(e)
                }
            }
            else -> {
                // Logs one content view to two sinks; cc may be null.
                val cc = param1 as String?
                val contentId = param2 as String
                val viewBundle = Bundle()
                viewBundle.putString("item_id", contentId)
                viewBundle.putString("item_name", cc)
                viewBundle.putDouble("value", 0.00000001)
                EventReporter.logEvent(viewBundle, "view_item")
                val contentBundle = Bundle()
                contentBundle.putString("fb_content_type", cc)
                contentBundle.putString("fb_content_id", contentId)
                AnalyticsHolder.getLogger().logEvent(contentBundle, "fb_mobile_content_view")
            }
        }
    }
}
