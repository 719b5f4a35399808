/*
 * Holds a log tag and a one-hour timeout, kept in milliseconds (3,600,000).
 */
package androidx.work.impl

import androidx.work.Logger
import java.util.concurrent.TimeUnit

object a0_2 {
    @JvmField
    val tag: String = Logger.tagWithPrefix("UnfinishedWorkListener")

    @JvmField
    val timeoutMillis: Long = TimeUnit.HOURS.toMillis(1)
}
