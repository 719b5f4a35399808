/*
 * Creates threads through the JVM default factory, renames each one to prefix-N with N counting up
 * from 0, and sets its priority to 3, below the normal 5.
 */
package app.thread

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(val namePrefix: String?) : ThreadFactory {
    val defaultFactory: ThreadFactory = Executors.defaultThreadFactory()
    val threadCount = AtomicInteger(0)

    override fun newThread(r: Runnable?): Thread {
        val thread: Thread = defaultFactory.newThread(r)
        // getAndIncrement gives each concurrent call its own number; a null prefix yields names
        // such as null-0.
        val threadNumber: Int = threadCount.getAndIncrement()
        thread.name = "$namePrefix-$threadNumber"
        thread.priority = 3
        return thread
    }
}
