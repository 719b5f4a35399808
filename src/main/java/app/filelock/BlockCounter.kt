/*
 * Counts active holds: tryBlock adds one only while the blocked flag is false, and each unblock
 * must pair with an earlier successful tryBlock.
 */
package app.filelock

import kotlin.jvm.functions.Function0 as ActionCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockCounter(val onUnblock: ActionCallback<Unit>) {
    val blockCount = AtomicInteger(0)
    val blocked = AtomicBoolean(false)

    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!blocked.get()) {
                blockCount.incrementAndGet()
                return true
            }
        }

        return false
    }

    fun unblock() {
        synchronized(this) {
            blockCount.decrementAndGet()

            // A negative count means unblock ran more times than tryBlock succeeded.
            if (blockCount.get() < 0)
                throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }
}
