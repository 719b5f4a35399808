/*
 * Reacts to a graph request's response for one instrument report, passing instrumentData.a to
 * b_2.b only when the check below passes.
 */
package app.reporting

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentUploadCallback(val instrumentData: InstrumentData) : GraphRequest.b_2 {
    override fun b(response: GraphResponse) {
        try {
            // A non-null c, a null d or a false flag skips the call; a JSONException from reading
            // the flag is swallowed.
            if (response.c == null && response.d?.getBoolean("success") == true) {
                androidx.datastore.preferences.b_2.b(instrumentData.a)
            }
        } catch (e: JSONException) {
            // ignored: the report is left in place
        }
    }
}
