/*
 * Adapts okdownload's resume-failed callback. It notifies the DownloadListener first, then
 * launches taskResumeFailedBlock(video) in a new scope on Dispatchers.IO.
 */
package com.quadevik.livenews.base

import com.quadevik.livenews.video.export.data.Video
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskResumeFailedHandler(
    @JvmField val listener: DownloadListener,
    @JvmField val video: Video
) : (DownloadTask, ResumeFailedCause) -> Unit {
    override fun invoke(task: DownloadTask, cause: ResumeFailedCause) {
        listener.onTaskResumeFailed(task)
        // The new CoroutineScope has no parent job, so this coroutine is tied to no lifecycle and
        // nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch(block = taskResumeFailedBlock(video))
    }
}
