/*
 * Holds process-wide singletons: a supervised IO coroutine scope, helpers for the main thread,
 * lazily built services and two executor pools. Each is created on first access, so nothing here
 * starts work until a caller touches it.
 */
package app.thread2

import android.os.Handler
import android.os.Looper
import app.settings2.AppPreferences
import app.thread.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

object MainThread {

    /**
     * With SupervisorJob, one failing child doesn't cancel its siblings, and the handler prints
     * the failure wrapped in a RuntimeException instead of rethrowing it.
     */
    val workerScope by lazy {
        CoroutineScope(
            Dispatchers.IO +
                    SupervisorJob() +
                    CoroutineExceptionHandler { _, throwable ->
                        RuntimeException(
                            "A coroutine was cancelled with an exception",
                            throwable
                        ).printStackTrace()
                    }
        )
    }

    /** The main thread's coroutine dispatcher. */
    val Dispatcher get() = Dispatchers.Main

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs the action inline when already on the main looper; otherwise it posts with zero delay,
     * so an off-main caller returns before the action runs.
     */
    fun runOnMainThread(action: Runnable) {
        val eventLooper = Looper.myLooper()
        val mainLooper = mainHandler.looper

        if (eventLooper != mainLooper) {
            mainHandler.postDelayed(action, 0)
        } else {
            action.run()
        }
    }


    val sessionStore by lazy { SessionStore() }


    val networkClient by lazy { TTNetwork() }


    val imageLoader by lazy { GilImageLoader() }

    val analyticsTracker by lazy { AppTracker() }


    val preferenceStore by lazy { AppPreferences() }

    /** The pools behind the app's background dispatchers: work for I/O-bound jobs, default for the rest. */
    val workExecutor: Lazy<ExecutorService> = lazy { Executors.newCachedThreadPool(NamedThreadFactory("work-")) }

    /**
     * Thread count equals the available processors; for example, 8 cores give 8 fixed threads.
     */
    val defaultExecutor: Lazy<ExecutorService> =
        lazy { Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), NamedThreadFactory("default-")) }

    /**
     * Backed by the cached work pool, which adds threads as needed.
     */
    val backgroundDispatcher by lazy { workExecutor.value.asCoroutineDispatcher() }

    val mainDispatcher get() = Dispatchers.Main
}
