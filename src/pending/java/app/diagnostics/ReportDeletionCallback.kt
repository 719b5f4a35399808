/*
 * Handles the reply to a report upload. When the reply has no c and its d object's "success" is
 * true, b_2.b is called with the a of every held report.
 */
package app.diagnostics

import androidx.datastore.preferences.b_2

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

import crashguard.CrashGuard

import org.json.JSONException
import org.json.JSONObject

class ReportDeletionCallback(val reports: List<InstrumentData>) : GraphRequest.b_2 {
    override fun b(response: GraphResponse) {
        val instrumentDataList = reports
        if (CrashGuard.isBlocked(CrashReportUploader::class.java)) {
            return
        }
        try {
            if (response.c == null) {
                val jSONObject: JSONObject? = response.d
                // getBoolean throws JSONException if "success" is absent or not a boolean; that
                // exception is ignored below, so b_2.b is never called.
                if (jSONObject?.getBoolean("success") == true) {
                    for (instrumentData in instrumentDataList) {
                        b_2.b(instrumentData.a)
                    }
                }
            }
        } catch (e: JSONException) {
            // a malformed response is ignored
        } catch (th: Throwable) {
            CrashGuard.handle(CrashReportUploader::class.java, th)
        }
    }
}
