package app.report

/**
 * Posted by a ValueHolder set to null: the parameter [key] leaves the bundle of [event].
 */
class AnalyticsEventDeferred(val kind: Int, val event: AnalyticsEvent, val key: String) : Runnable {

    override fun run() {
        event.getBundle().remove(key)
    }
}
