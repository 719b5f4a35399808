package app.dispatch

/** Steps of the generated hashCode() and toString() of data classes. */
object HashCombiner {
    /** One step of a hash: ([hash] + the value's hash, 0 for null) times [multiplier]. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    /** A builder holding [prefix], [first], [middle], [second] and [suffix] in that order. */
    @JvmStatic
    fun builderOf(first: Int, prefix: String, middle: String, second: Any?, suffix: String): StringBuilder =
        StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
}
