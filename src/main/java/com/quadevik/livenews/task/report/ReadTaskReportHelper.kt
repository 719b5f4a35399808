package com.quadevik.livenews.task.report

import app.model.TaskReadRequest
import app.network.Result2
import app.task.model.TaskApi
import http.HttpServiceDelegate as WebViewMessageBridge
import com.quadevik.livenews.feed.export.data.ReadInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports reading time for the reading tasks (v1/task/read). Reports that could not be sent are
 * kept and go out with the next report or refresh.
 */
object ReadTaskReportHelper {

    private val taskApi: () -> TaskApi by WebViewMessageBridge(TaskApi::class.java)

    private val pending = ArrayList<ReadInfo>()

    fun tryReport(info: ReadInfo) {
        synchronized(pending) { pending.add(info) }
        refresh()
    }

    /** Sends the reports not sent yet, if any, in one request. */
    fun refresh() {
        val batch = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        if (batch.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                taskApi().readTask(TaskReadRequest(batch))
            } catch (e: Exception) {
                null
            }
            if (result !is Result2.Success) {
                synchronized(pending) { pending.addAll(0, batch) }
            }
        }
    }
}
