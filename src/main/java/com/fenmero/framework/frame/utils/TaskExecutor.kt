package com.fenmero.framework.frame.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs work off the calling thread, on a small shared pool of daemon threads. */
object TaskExecutor {
    private val executor: ExecutorService = Executors.newFixedThreadPool(2) { r ->
        Thread(r, "TaskExecutor").apply { isDaemon = true }
    }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
