package app.report

/**
 * Puts one parameter into the bundle of [event]; posted by a ValueHolder when it is set.
 */
class ValueReport(val event: AnalyticsEvent, val kind: Int, val key: String, val value: Any?) : Runnable {

    override fun run() {
        val bundle = event.getBundle()
        when (value) {
            null -> bundle.remove(key)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }
}
