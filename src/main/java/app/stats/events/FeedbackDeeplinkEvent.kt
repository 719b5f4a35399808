/*
 * Analytics event named "feedback_deeplink" that reports the feedback value passed at construction
 * as its action, and declares value holders for the "uri" and "from" keys.
 */
package app.stats.events

import app.report.AnalyticsEvent
import app.report.StatAction
import com.fenmero.global.statistics.CommonEventValue

class FeedbackDeeplinkEvent(private val feedback: CommonEventValue.Feedback) : AnalyticsEvent("feedback_deeplink") {
    private val uriKey = ValueHolder("uri")
    private val fromKey = ValueHolder("from")

    override fun getAction(): StatAction {
        return feedback
    }

    override fun report() {
        throw NullPointerException()
    }
}
