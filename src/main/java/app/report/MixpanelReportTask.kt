/*
 * Runnable that, for type 0, fills an AnalyticsEvent's bundle and sends it to Mixpanel only,
 * registering the common fields first so they are in place before the event; other types do
 * nothing.
 */
package app.report


import com.fenmero.global.statistics.ReportType

class MixpanelReportTask(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when(type) {
            0->{
                val t=target as AnalyticsEvent
                val bundle = t.fillBundle()
                MixpanelReporter.registerCommon(AnalyticsEvent.commonBundle!!)
                //5 上报mixpanel事件
                if (t.reportTypes.contains(ReportType.MIXPANEL)) {
                    MixpanelReporter.report(bundle, t.getEventId())
                }
                bundle.toString()
            }
        }
    }
}
