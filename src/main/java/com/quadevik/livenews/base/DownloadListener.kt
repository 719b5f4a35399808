/*
 * Callbacks for the stages of an okdownload DownloadTask, from start through connection and retry
 * to the end with its EndCause. TaskStartHandler and TaskResumeFailedHandler forward to
 * onTaskStart and onTaskResumeFailed.
 */
package com.quadevik.livenews.base

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause

/**
 * Download task listener.
 */
interface DownloadListener {
    fun onTaskStart(task: DownloadTask)
    fun onTaskResumeFailed(task: DownloadTask)
    fun onTaskRetry(task: DownloadTask)
    fun onTaskConnected(task: DownloadTask)
    fun onTaskEnd(task: DownloadTask, cause: EndCause)
}
