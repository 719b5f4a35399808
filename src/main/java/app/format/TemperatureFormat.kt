package app.format

import kotlin.math.roundToInt

/** A temperature as the weather rows show it: whole degrees, e.g. 21.6 gives "22". */
fun Float.formatTemp(): String = roundToInt().toString()
