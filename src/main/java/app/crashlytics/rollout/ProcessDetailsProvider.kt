/*
 * Builds Crashlytics ProcessDetails records for this app's processes. getAppProcesses lists the
 * running processes that share the app's uid and marks the one named like
 * applicationInfo.processName as default. getCurrentProcessDetails picks the entry matching this
 * pid, or builds a fallback record by hand.
 */
package app.crashlytics.rollout

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

object ProcessDetailsProvider {



    /**
     * Used only for the fallback record, which therefore carries importance 0 and is never marked
     * default.
     */
    private fun createProcessDetails(
        name: String,
        pid: Int,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        return CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
            .setProcessName(name)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    fun getAppProcesses(context: Context): ArrayList<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
        val processName = context.applicationInfo.processName

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val openProcesses = mutableListOf<ActivityManager.RunningAppProcessInfo>()
        // A missing ActivityManager or a null process list leaves this list empty, so the result
        // is empty too.
        openProcesses.addAll(am?.runningAppProcesses ?: emptyList())
        @Suppress("UNNECESSARY_SAFE_CALL")
        openProcesses?.retainAll { process ->
            process.uid == context.applicationInfo.uid
        }
        return ArrayList(openProcesses.map {
            CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
                .setProcessName(it.processName ?: throw NullPointerException("Null processName"))
                .setPid(it.pid)
                .setImportance(it.importance)
                .setDefaultProcess(it.processName == processName)
                .build()
        })
    }


    fun getCurrentProcessDetails(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val pid = Process.myPid()

        val currentProcess = getAppProcesses(context).firstOrNull { it.pid == pid }
        if (currentProcess == null) {
            // The pid can be absent from the list, for example when the list is empty. The name
            // then comes from Process.myProcessName above SDK 33, from Application.getProcessName
            // for SDK 28 through 33, and is an empty string otherwise.
            val name = when {
                Build.VERSION.SDK_INT > 33 -> Process.myProcessName()
                Build.VERSION.SDK_INT >= 28 -> Application.getProcessName() ?: ""
                else -> ""
            }

            return createProcessDetails(
                name = name, pid = pid
            )
        }
        return currentProcess
    }
}
