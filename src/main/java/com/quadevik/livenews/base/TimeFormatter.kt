package com.quadevik.livenews.base

import com.fenmero.framework.frame.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Publish and comment times shown relative to now. */
object TimeFormatter {
    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * Under a minute (or in the future) gives "Just now", then minutes, hours, and days up to a
     * week ago; older times give the date, e.g. "Mar 05, 2024".
     */
    @JvmStatic
    fun format(millis: Long): String {
        val diff = System.currentTimeMillis() - millis
        return when {
            diff < MINUTE -> AppUtils.getString(R.string.time_just_now)
            diff < HOUR -> AppUtils.getString(R.string.time_minutes_ago, diff / MINUTE)
            diff < DAY -> AppUtils.getString(R.string.time_hours_ago, diff / HOUR)
            diff < 7 * DAY -> AppUtils.getString(R.string.time_days_ago, diff / DAY)
            else -> SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(millis))
        }
    }
}
