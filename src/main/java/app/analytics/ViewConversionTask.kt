/*
 * Runnable that sends one view-conversion event to three channels in turn: EventReporter, the
 * shared logger in AnalyticsHolder, then EventTracker. The event key is built from the conversion
 * name and position, and every channel receives the same key.
 */
package app.analytics

import android.os.Bundle
import com.fenmero.framework.frame.utils.TimeUtils
import app.report.FirebaseReporter as EventReporter
import app.report.MixpanelReporter as EventTracker

class ViewConversionTask(
    private val conversionName: String,
    private val position: Int,
) : Runnable {

    /**
     * 上报 item 展示转化事件，每个渠道使用各自的参数
     */
    override fun run() {
        // For example, name banner and position 3 give the key view_conversion_banner_3.
        val eventKey = "view_conversion_${conversionName}_${position}"
        // Each channel gets its own Bundle, so the formatted time is read once per channel and may
        // differ slightly between them.
        Bundle().apply {
            putString("event_time", TimeUtils.formatTime(System.currentTimeMillis()))
        }.also {
            EventReporter.report(it, eventKey)
        }
        Bundle().apply {
            putString("event_time", TimeUtils.formatTime(System.currentTimeMillis()))
        }.also {
            AnalyticsHolder.logger.logEvent(eventKey, it)
        }
        Bundle().apply {
            putString("event_time", TimeUtils.formatTime(System.currentTimeMillis()))
        }.also {
            EventTracker.report(it, eventKey)
        }
    }
}
