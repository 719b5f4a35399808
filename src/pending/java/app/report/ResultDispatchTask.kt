package app.report

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar

import app.feedbinding.SearchFragmentBinding
import app.metadata.SessionMetadata
import app.userbinding.MessageReplyFragmentBinding

import com.airbnb.lottie.LottieTask
import com.google.firebase.FirebaseApp
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.statistics.ReportType
import com.quadevik.livenews.feed.search.SearchFragment
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment

/**
 * Runs one action chosen by type; target must have the class that branch casts to, or run throws
 * ClassCastException.
 */
class ResultDispatchTask(val target: Any, val type: Int) : Runnable {

    private fun notifyResult() {
        @Suppress("UNCHECKED_CAST")
        val task = target as LottieTask<Any>
        val result = task.result
        if (result != null) {
            val value = result.value
            if (value != null) {
                synchronized(task) {
                    // Listeners are copied first, so a listener that adds or removes listeners
                    // does not disturb the loop.
                    for (listener in ArrayList(task.successListeners)) {
                        listener.onResult(value)
                    }
                }
            } else {
                // A result with no value counts as a failure and passes on its exception.
                task.notifyFailureListeners(result.exception)
            }
        }
    }

    override fun run() {
       when(type) {
           0->{
               val event = target as AnalyticsEvent
               val bundle = event.fillBundle()
               // fillBundle has already built commonBundle when it was missing, so the !! holds
               // whenever fillBundle returned.
               MixpanelReporter.registerCommon(AnalyticsEvent.commonBundle!!)
               val reportTypes = event.reportTypes
               if (reportTypes.contains(ReportType.MIXPANEL)) {
                   MixpanelReporter.report(bundle, event.getEventId())
               }
               // Firebase reporting is skipped until at least one FirebaseApp exists.
               val isFirebaseInit = FirebaseApp.getApps(AppUtils.getContext()).size > 0
               if (reportTypes.contains(ReportType.FIREBASE) && isFirebaseInit) {
                   FirebaseReporter.report(bundle, event.getEventId())
               }
               bundle.toString()
           }
           1->androidx.activity.l_2.a(target as androidx.activity.l_2)
           2->(target as Toolbar).n()
           3->{
               val progressBar = target as ContentLoadingProgressBar
               System.currentTimeMillis()
               progressBar.visibility = View.VISIBLE
           }
           4->notifyResult()
           5->{
               val binding = (target as SearchFragment).binding!!
               (binding as SearchFragmentBinding).recyclerView.scrollToPosition(0)
           }
           6->{
               val fragment = target as MessageReplyFragment
               val edit = (fragment.binding!! as MessageReplyFragmentBinding).edit
               androidx.work.impl.a_2.r(edit)
               (fragment.binding!! as MessageReplyFragmentBinding).edit.requestFocus()
           }
           else->{
               val keys = target as SessionMetadata.KeysMap
               keys.queuedSerializer.set(null)
               var map: Map<String, String>? = null
               synchronized(keys) {
                   // Only a marked reference holds unsaved keys; clearing the mark inside the lock
                   // means each change is taken by one run only.
                   if (keys.keysRef.isMarked) {
                       map = keys.keysRef.reference.getKeys()
                       val reference = keys.keysRef
                       reference.set(reference.reference, false)
                   }
               }
               val keyData = map
               // The store write runs outside the lock on the copied map, and is skipped when
               // nothing was marked.
               if (keyData != null) {
                   val owner = keys.owner
                   owner.store.writeKeys(owner.sessionId, keyData, keys.isInternal)
               }
           }
       }
    }
}
