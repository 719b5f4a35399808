/*
 * Runnable that, for type 0, fills an AnalyticsEvent's bundle and sends it to each destination in
 * reportTypes whose condition holds; any other type does nothing. Firebase needs at least one
 * initialized FirebaseApp, the Facebook logger needs SdkState.initialized to be true, and Mixpanel
 * gets the common fields registered before the event.
 */
package app.report


import app.analytics.AnalyticsHolder
import app.sdk.SdkState

import com.google.firebase.FirebaseApp
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.statistics.ReportType

class FirebaseReportTask(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when(type) {
            0->{
                val t=target as AnalyticsEvent
                // Filling first also builds commonBundle, which registerCommon dereferences below.
                val bundle = t.fillBundle()
                val isFirebaseInit = FirebaseApp.getApps(AppUtils.getContext()).size > 0
                val sdkInitialized = SdkState.initialized
                sdkInitialized.get()
                //2 只上报firebase的事件
                if (t.reportTypes.contains(ReportType.FIREBASE) && isFirebaseInit) {
                    FirebaseReporter.report(bundle, t.getEventId())
                }
                //3 上报神策分析事件
                if (t.reportTypes.contains(ReportType.SA)) {

                    SensorsReporter.report(bundle, t.getEventId())
                }
                //4 上报facebook事件
                if (t.reportTypes.contains(ReportType.FACEBOOK)&& sdkInitialized.get()) {
                    AnalyticsHolder.logger.logEvent(t.getEventId(), bundle)
                }
                // Common fields are registered with Mixpanel even when the event does not list
                // Mixpanel.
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
