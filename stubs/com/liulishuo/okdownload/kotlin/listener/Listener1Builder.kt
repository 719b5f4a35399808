/*
 * Stand-in for createListener1 of OkDownload's Kotlin extension (com.liulishuo.okdownload:kotlin,
 * not served): a DownloadListener1 of the OkDownload core that hands each callback to a function.
 */
package com.liulishuo.okdownload.kotlin.listener

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

/**
 * Builds a DownloadListener1 whose five callbacks each pass their arguments unchanged to the
 * matching function given here.
 */
fun createListener1(
    taskStart: (task: DownloadTask, model: Listener1Assist.Listener1Model) -> Unit,
    retry: (task: DownloadTask, cause: ResumeFailedCause) -> Unit,
    connected: (task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) -> Unit,
    progress: (task: DownloadTask, currentOffset: Long, totalLength: Long) -> Unit,
    taskEnd: (task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) -> Unit,
): DownloadListener1 = object : DownloadListener1() {
    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) = taskStart(task, model)

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) = retry(task, cause)

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) =
        connected(task, blockCount, currentOffset, totalLength)

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) = progress(task, currentOffset, totalLength)

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) =
        taskEnd(task, cause, realCause, model)
}
