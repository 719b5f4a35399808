package com.fenmero.framework.frame.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date keys and time stamps in the device's time zone. */
object TimeUtils {
    private const val DATE = "yyyy-MM-dd"
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val DATE_MINUTE = "yyyy-MM-dd HH:mm"

    /** The day of [millis] as "yyyy-MM-dd", e.g. a key that changes once a day. */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat(DATE, Locale.US).format(Date(millis))

    /** [millis] as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatTime(millis: Long): String = SimpleDateFormat(DATE_TIME, Locale.US).format(Date(millis))

    /** Parses "yyyy-MM-dd HH:mm" to epoch millis; text that does not parse gives 0. */
    @JvmStatic
    fun parseTime(text: String): Long =
        try {
            SimpleDateFormat(DATE_MINUTE, Locale.US).parse(text)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }

    /** True when [millis] falls on the current calendar day. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
