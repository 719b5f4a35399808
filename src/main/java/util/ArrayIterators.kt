package util

import kotlin.math.roundToInt

/** Number formats of the weather rows. */
object ArrayIterators {
    /** A temperature in whole degrees, e.g. 23.6 gives "24". */
    fun temperature(temp: Float): String = temp.roundToInt().toString()
}
