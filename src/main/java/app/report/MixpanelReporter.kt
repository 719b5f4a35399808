package app.report

import android.os.Bundle
import report.MixpanelHolder

/**
 * Mixpanel channel, through the instance that the analytics start-up puts in MixpanelHolder;
 * without one nothing is sent.
 */
object MixpanelReporter {

    /** The common values go with every later event as super properties. */
    fun registerCommon(bundle: Bundle) {
        MixpanelHolder.mixpanel?.registerSuperProperties(bundle.toJson())
    }

    fun report(bundle: Bundle, eventId: String) {
        MixpanelHolder.mixpanel?.track(eventId, bundle.toJson())
    }
}
