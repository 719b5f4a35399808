/*
 * Runnable that acts on its type. Type 0 fills an AnalyticsEvent and sends it to Mixpanel and then
 * Firebase only. Type 3 shows a ContentLoadingProgressBar. Type 6 puts focus on a
 * MessageReplyFragment's input field. Any other type does nothing.
 */
package app.report

import android.view.View

import androidx.core.widget.ContentLoadingProgressBar


import com.google.firebase.FirebaseApp
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.statistics.ReportType
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment

class ResultDispatchTask(val target: Any, val type: Int) : Runnable {


    override fun run() {
       when(type) {
           0->{
               val event = target as AnalyticsEvent
               val bundle = event.fillBundle()
               // Registering the common fields needs commonBundle, which fillBundle has just
               // built.
               MixpanelReporter.registerCommon(AnalyticsEvent.commonBundle!!)
               val reportTypes = event.reportTypes
               if (reportTypes.contains(ReportType.MIXPANEL)) {
                   MixpanelReporter.report(bundle, event.getEventId())
               }
               // Firebase is skipped while no FirebaseApp has been initialized, even if the event
               // lists it.
               val isFirebaseInit = FirebaseApp.getApps(AppUtils.getContext()).size > 0
               if (reportTypes.contains(ReportType.FIREBASE) && isFirebaseInit) {
                   FirebaseReporter.report(bundle, event.getEventId())
               }
               bundle.toString()
           }
           3->{
               val progressBar = target as ContentLoadingProgressBar
               System.currentTimeMillis()
               progressBar.visibility = View.VISIBLE
           }
           6->{
               val fragment = target as MessageReplyFragment
               // Requires the fragment's binding to be set; a null binding throws here.
               val edit = fragment.binding!!.input
               androidx.work.impl.a_2.showKeyboard(edit)
               fragment.binding!!.input.requestFocus()
           }
       }
    }
}
