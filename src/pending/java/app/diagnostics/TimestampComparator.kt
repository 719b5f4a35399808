/*
 * Sorts InstrumentData so that larger g values come first.
 */
package app.diagnostics

import com.facebook.internal.instrument.InstrumentData

import crashguard.CrashGuard

import java.util.Comparator

class TimestampComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        if (CrashGuard.isBlocked(CrashReportUploader::class.java)) {
            return 0
        }
        return try {
            // A null g on o1 returns -1 before o2 is read, so two nulls also give -1.
            val timestamp1 = o1.g ?: return -1
            val timestamp2 = o2.g ?: return 1
            // With g values 5 and 9, the result is 1, so 9 sorts first.
            timestamp2.compareTo(timestamp1)
        } catch (th: Throwable) {
            CrashGuard.handle(CrashReportUploader::class.java, th)
            0
        }
    }
}
