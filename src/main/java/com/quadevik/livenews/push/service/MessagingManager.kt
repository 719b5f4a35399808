package com.quadevik.livenews.push.service

import java.util.concurrent.Executors
import push.AppForeground

/** The push module's process-wide parts: the app's foreground state and the IM connection's worker thread. */
object MessagingManager {
    val appForeground = AppForeground()

    private val worker = Executors.newSingleThreadExecutor { Thread(it, "im-connect").apply { isDaemon = true } }

    fun schedule(task: Runnable) {
        worker.execute(task)
    }
}
