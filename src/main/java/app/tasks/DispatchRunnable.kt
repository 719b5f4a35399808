package app.tasks

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.report.FirebaseReporter

/**
 * The type picks the action, and param1 and param2 are cast to match it, so mismatched arguments
 * throw ClassCastException. (Types 0 and 1, ExoPlayer's own audio-event and message delivery,
 * are left out: the ExoPlayer library's copies are built.)
 */
class DispatchRunnable(val type: Int, val param1: Any?, val param2: Any?) : Runnable {

    override fun run() {
        when (type) {
            else -> {
                // Logs one content view to two sinks; cc may be null.
                val cc = param1 as String?
                val contentId = param2 as String
                val viewBundle = Bundle()
                viewBundle.putString("item_id", contentId)
                viewBundle.putString("item_name", cc)
                viewBundle.putDouble("value", 0.00000001)
                FirebaseReporter.report(viewBundle, "view_item")
                val contentBundle = Bundle()
                contentBundle.putString("fb_content_type", cc)
                contentBundle.putString("fb_content_id", contentId)
                AnalyticsHolder.logger.logEvent("fb_mobile_content_view", contentBundle)
            }
        }
    }
}
