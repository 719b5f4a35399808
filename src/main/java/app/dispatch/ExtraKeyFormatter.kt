package app.dispatch

/** Builds intent actions and extra keys from their parts. */
object ExtraKeyFormatter {
    /** [first] followed by [second]. */
    fun concat(first: String?, second: String?): String = "$first$second"
}
