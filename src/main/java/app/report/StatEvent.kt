package app.report

import com.fenmero.global.statistics.CommonEventValue

/**
 * Base of the named stat events: reported under [eventId], with the action of the subclass.
 * An event that names no action of its own reports the empty one.
 */
abstract class StatEvent(eventId: String) : AnalyticsEvent(eventId) {

    override fun getAction(): StatAction = CommonEventValue.Action.EMPTY
}
