/*
 * Reads report files from the directory b_2.d returns and parses each into InstrumentData. It
 * keeps those whose a() is true, orders them with TimestampComparator and sends at most five as a
 * JSON array under "anr_reports" through b_2.o. A ReportDeletionCallback built from the full
 * sorted list handles the reply.
 */
package app.diagnostics

import androidx.datastore.preferences.b_2

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.o0_2

import crashguard.CrashGuard

import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray

import reportfiles.ReportFileFilter

object CrashReportUploader {
    @JvmField
    val sending: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun uploadReports() {
        if (CrashGuard.isBlocked(CrashReportUploader::class.java)) {
            return
        }
        try {
            if (o0_2.y()) {
                return
            }
            val reportDirectory: File? = b_2.d()
            // A null directory or a failed listing gives an empty array, so an empty batch is
            // passed on.
            val reportFiles: Array<File> = reportDirectory?.listFiles(ReportFileFilter(0))
                ?: arrayOf()
            val reportDataList = ArrayList<InstrumentData>(reportFiles.size)
            for (reportFile in reportFiles) {
                reportDataList.add(InstrumentData.a_2.c(reportFile))
            }
            val validReports = ArrayList<InstrumentData>()
            for (reportData in reportDataList) {
                if (reportData.a()) {
                    validReports.add(reportData)
                }
            }
            // 排序
            val sortedReports = validReports.sortedWith(TimestampComparator())
            val reportArray = JSONArray()
            // For example, eight valid reports send indices 0 to 4, and three reports send all
            // three.
            for (index in 0 until minOf(sortedReports.size, 5)) {
                reportArray.put(sortedReports[index])
            }
            b_2.o("anr_reports", reportArray, ReportDeletionCallback(sortedReports))
        } catch (th: Throwable) {
            CrashGuard.handle(CrashReportUploader::class.java, th)
        }
    }
}
