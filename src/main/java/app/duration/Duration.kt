/*
 * Packs a time span into one Long and compares, converts and prints it. The companion works on raw
 * values and the class delegates to it: compareTo to compare, toString to formatDuration, while
 * equals and hashCode use the raw Long directly. formatDuration calls convertTo once per unit, so
 * each part comes from truncating the whole span and is then reduced modulo the next larger unit.
 */
package app.duration

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// The raw value holds the amount shifted left by one bit; the lowest bit is 0 for nanoseconds and 1 for milliseconds.
class Duration(private val rawValue: Long) : Comparable<Duration> {

    companion object {
        const val ZERO = 0
        const val INFINITE: Long = Long.MAX_VALUE
        const val NEG_INFINITE: Long = -9223372036854775805L

        fun compare(rawValue: Long, otherRawValue: Long): Int {
            val signAndUnit = rawValue xor otherRawValue
            // same sign but different units: the unit bit decides
            if (signAndUnit >= 0L && (signAndUnit.toInt() and 1) != 0) {
                // Units differ while signs match, so the millisecond value ranks higher when both
                // are non-negative and lower when negative, whatever the amounts; for raw 2001
                // against 2000 the xor is 1 and the result is 1.
                val diff = (rawValue.toInt() and 1) - (otherRawValue.toInt() and 1)
                return if (rawValue < 0L) -diff else diff
            }
            // Otherwise the signs, or the shared unit, let a plain Long comparison order the
            // values, since the shift keeps order within one unit.
            return rawValue.compareTo(otherRawValue)
        }

        fun isInfinite(rawValue: Long): Boolean = rawValue == INFINITE || rawValue == NEG_INFINITE

        /**
         * Infinities saturate to the Long limits; other values are decoded and passed to
         * TimeUnit.convert, which truncates toward zero, so raw 7201 is 3600 ms, giving 3 in
         * SECONDS and 0 in HOURS.
         */
        fun convertTo(value: Long, unit: DurationUnit): Long =
            if (value == INFINITE)
                Long.MAX_VALUE
            else if (value == NEG_INFINITE)
                Long.MIN_VALUE
            else {
                val sourceUnit = if ((value.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                unit.toTimeUnit().convert(value shr 1, sourceUnit.toTimeUnit())
            }


        fun formatDuration(rawValue: Long): String {

            // Appends whole, then the fraction left-padded to fracDigits with trailing zeros
            // dropped; with three or more significant digits, or when skipZeroFrac is set, the
            // digits are cut to a multiple of three, so 123400000 of 9 gives ".123400" and
            // 500000000 gives ".5".
            fun StringBuilder.appendFraction(whole: Int, fractional: Int, fracDigits: Int, unitShortName: String, skipZeroFrac: Boolean = false) {
                append(whole)
                if (fractional != 0) {
                    append('.')
                    val fracString = fractional.toString().padStart(fracDigits, '0')
                    var bound = fracString.length
                    while (bound > 0 && fracString[bound - 1] == '0') bound--
                    if (skipZeroFrac || bound >= 3) {
                        append(fracString, 0, (bound + 2) / 3 * 3)
                    } else {
                        append(fracString, 0, bound)
                    }
                }
                append(unitShortName)
            }

            fun StringBuilder.appendUnitValue(value: Int, suffix: String) {
                append(value)
                append(suffix)
            }

            return when (rawValue) {
                0L -> "0s"
                INFINITE -> "Infinity"
                NEG_INFINITE -> "-Infinity"
                else -> buildString {
                    val isNegative = rawValue < 0
                    if (isNegative) append('-')
                    // negate the amount while keeping the unit bit
                    val absValue = if (isNegative) (rawValue.toInt() and 1) + ((-(rawValue shr 1)) shl 1) else rawValue
                    val days = convertTo(absValue, DurationUnit.DAYS)
                    val hours = if (isInfinite(absValue)) 0 else (convertTo(absValue, DurationUnit.HOURS) % 24).toInt()
                    val minutes = if (isInfinite(absValue)) 0 else (convertTo(absValue, DurationUnit.MINUTES) % 60).toInt()
                    val seconds = if (isInfinite(absValue)) 0 else (convertTo(absValue, DurationUnit.SECONDS) % 60).toInt()
                    // A millisecond amount carries only whole milliseconds, so its sub-second part
                    // becomes nanoseconds by multiplying the last three digits by 1,000,000.
                    val nanos = when {
                        isInfinite(absValue) -> 0
                        (absValue.toInt() and 1) == 1 -> ((absValue shr 1) % 1000 * 1_000_000).toInt()
                        else -> ((absValue shr 1) % 1_000_000_000).toInt()
                    }

                    val hasDays = days != 0L
                    val hasHours = hours != 0
                    val hasMinutes = minutes != 0
                    val hasSeconds = seconds != 0 || nanos != 0
                    var components = 0
                    if (hasDays) {
                        append(days)
                        append('d')
                        components++
                    }
                    // Zero hours and minutes are still written between a larger and a smaller
                    // part, so one day and five seconds prints as "1d 0h 0m 5s".
                    if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                        if (components > 0) append(' ')
                        appendUnitValue(hours, "h")
                        components++
                    }
                    if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                        if (components > 0) append(' ')
                        appendUnitValue(minutes, "m")
                        components++
                    }
                    if (hasSeconds) {
                        if (components > 0) append(' ')
                        when {
                            seconds != 0 || hasDays || hasHours || hasMinutes ->
                                appendFraction(
                                    whole = seconds,
                                    fractional = nanos,
                                    fracDigits = 9,
                                    unitShortName = "s",
                                    skipZeroFrac = false
                                )

                            // With no whole seconds and nothing larger, the sub-second part picks
                            // the largest fitting unit: 1,500,000 ns prints as "1.5ms" and 2,500
                            // ns as "2.5us".
                            nanos >= 1_000_000 ->
                                appendFraction(
                                    whole = nanos / 1_000_000,
                                    fractional = nanos % 1_000_000,
                                    fracDigits = 6,
                                    unitShortName = "ms"
                                )

                            nanos >= 1000 ->
                                appendFraction(
                                    whole = nanos / 1000,
                                    fractional = nanos % 1000,
                                    fracDigits = 3,
                                    unitShortName = "us",
                                )

                            else -> appendUnitValue(nanos, "ns")
                        }
                        components++
                    }
                    // A negative span with several parts is bracketed after the sign, as "-(1h
                    // 30m)".
                    if (isNegative && components > 1) {
                        insert(1, '(').append(')')
                    }
                }
            }
        }

    }

    override fun compareTo(other: Duration): Int = compare(this.rawValue, other.rawValue)

    /**
     * Equality compares raw bits, so the same span held once in nanoseconds and once in
     * milliseconds counts as unequal.
     */
    override fun equals(other: Any?): Boolean = other is Duration && this.rawValue == other.rawValue

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String = formatDuration(rawValue)
}
