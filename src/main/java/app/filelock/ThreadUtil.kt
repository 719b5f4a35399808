/*
 * Returns the numeric ID of whichever thread makes the call.
 */
package app.filelock

object ThreadUtil {
    fun currentThreadId() = Thread.currentThread().id
}
