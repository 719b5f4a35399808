/*
 * Scans the system's list of processes in an error state for "not responding" entries whose uid
 * matches this process, and captures the main thread's current stack as a JSON array of frame
 * strings. A stack is handed to InstrumentData only when it differs from lastStackTrace and b_2.i
 * accepts the main thread. lastStackTrace is the only state kept between scans. CrashGuard can
 * block every call, and it receives any throwable that is caught.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process

import androidx.datastore.preferences.b_2

import com.facebook.internal.instrument.InstrumentData

import crashguard.CrashGuard

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONArray

object AnrDetector {
    @JvmField
    val uid: Int = Process.myUid()

    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStackTrace: String = ""

    @JvmField
    val reporter: WarmUpTask = WarmUpTask(0)

    @JvmStatic
    fun reportMainThreadAnr(activityManager: ActivityManager) {
        if (CrashGuard.isBlocked(AnrDetector::class.java)) {
            return
        }
        try {
            // A null list returns at once, so nothing is reported.
            val processesInErrorState = activityManager.processesInErrorState ?: return
            for (processError in processesInErrorState) {
                if (processError.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    || processError.uid != uid
                ) {
                    continue
                }
                val mainThread = Looper.getMainLooper().thread
                val stackTraceElements = mainThread.stackTrace
                val stackArray = JSONArray()
                for (stackElem in stackTraceElements) {
                    stackArray.put(stackElem.toString())
                }
                val stackString = stackArray.toString()
                // A stack identical to the last one reported is skipped, so a hang that lasts
                // across several scans yields one report.
                if (stackString == lastStackTrace) {
                    continue
                }
                if (b_2.i(mainThread)) {
                    // Recorded only when a report is made, so a stack rejected by b_2.i is checked
                    // again on a later scan.
                    lastStackTrace = stackString
                    InstrumentData.a_2.a(processError.shortMsg, stackString).b()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handle(AnrDetector::class.java, th)
        }
    }
}
