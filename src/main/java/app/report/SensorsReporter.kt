package app.report

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sensors Analytics channel: the bundle goes out as the event's properties.
 */
object SensorsReporter {

    fun report(bundle: Bundle, eventId: String) {
        SensorsDataAPI.sharedInstance().track(eventId, bundle.toJson())
    }
}

/** The bundle's entries as JSON properties, each value kept as JSONObject.wrap keeps it. */
internal fun Bundle.toJson(): JSONObject {
    val json = JSONObject()
    @Suppress("DEPRECATION")
    for (key in keySet()) json.put(key, JSONObject.wrap(get(key)))
    return json
}
