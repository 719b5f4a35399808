/*
 * Analytics event named "feedback_push" whose action is the feedback value given at construction.
 * It holds nine public value holders, one per reported key such as push_id, state and push_enable,
 * so callers and subclasses can reach them. The class is open so it can be extended.
 */
package app.stats.events

import app.report.AnalyticsEvent
import app.report.StatAction
import com.fenmero.global.statistics.CommonEventValue

open class FeedbackPushEvent(
    private val feedback: CommonEventValue.Feedback
) : AnalyticsEvent(
    "feedback_push"
) {
    val pushIdKey = ValueHolder("push_id")
    val typeKey = ValueHolder("type")
    val stateKey = ValueHolder("state")
    val recIdKey = ValueHolder("rec_id")
    val resourceTypeKey = ValueHolder("resource_type")
    val timeKey = ValueHolder("time")
    val fromKey = ValueHolder("from")
    val resourceIdKey = ValueHolder("resource_id")
    val pushEnableKey = ValueHolder("push_enable")

    override fun getAction(): StatAction {
        return feedback
    }

    override fun report() {
        throw NullPointerException()
    }
}
