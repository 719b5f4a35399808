/*
 * Adapts okdownload's task start callback, which also passes a Listener1Model. The listener's
 * onTaskStart runs on the calling thread first, then taskStartBlock(video) is launched on
 * Dispatchers.IO.
 */
package com.quadevik.livenews.base

import com.quadevik.livenews.video.export.data.Video
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskStartHandler(
    @JvmField val listener: DownloadListener,
    @JvmField val video: Video
) : (DownloadTask, Listener1Assist.Listener1Model) -> Unit {
    override fun invoke(task: DownloadTask, model: Listener1Assist.Listener1Model) {
        listener.onTaskStart(task)
        // Each call creates a fresh scope and an independent coroutine, which starts only after
        // the listener has returned.
        CoroutineScope(Dispatchers.IO).launch(block = taskStartBlock(video))
    }
}
