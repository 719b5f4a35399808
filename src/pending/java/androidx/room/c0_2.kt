/*
 * On any invalidation of the watched tables, runs a b0_2 for liveData on the main thread, directly
 * if already there, otherwise posted through TaskExecutor; the changed-table set goes unread.
 */
package androidx.room

import android.os.Looper

import executor.TaskExecutor

class c0_2(tables: Array<String>, val liveData: RoomTrackingLiveData<Any>) : InvalidationTracker.Observer(tables) {

    override fun onInvalidated(tables: Set<String>) {
        val taskExecutor = TaskExecutor.getInstance()
        val invalidationRunnable = b0_2(liveData)
        // Run directly on the main thread, otherwise post to it
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            invalidationRunnable.run()
        } else {
            taskExecutor.postToMainThread(invalidationRunnable)
        }
    }
}
