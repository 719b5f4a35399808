/*
 * Runnable for background work chosen by type: sending a SensorsEvent, trimming a FileLruCache,
 * calling a method on another target, setting text on a YouTubePlayerSeekBar to empty, executing a
 * DeferredTask, counting down a CountDown, and, for every other type, attaching click listeners to
 * an activity's clickable views. Each branch casts the target to the class it expects, so a target
 * that does not match its type throws ClassCastException.
 */
package app.report

import android.app.Activity

import app.events.SensorsEvent
import app.privacy.SensitiveDataChecker
import app.sdk.DeferredTask
import app.shield.CrashGuard
import app.suggest.ClickListenerAttacher
import app.suggest.ClickableViewObserver
import app.suggest.ViewScanner
import app.tasks.CountDown
import app.viewutil.ViewUtils

import com.facebook.LoggingBehavior
import com.facebook.internal.FileLruCache
import com.facebook.internal.Logger
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar

import java.util.PriorityQueue

class BackgroundTask(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when(type) {
            0->{
                // Type 0 sends to SensorsReporter only.
                val t=target as SensorsEvent
                val bundle = t.fillBundle()
                SensorsReporter.report(bundle, t.eventId)
                bundle.toString()
            }
            1->{
                val t=target as FileLruCache
                val accessTimeCv = t.condition
                val lock = t.lock
                // Clearing the pending flag under the lock lets a new trim be requested while this
                // one runs.
                lock.lock()
                try {
                    t.isTrimPending = false
                } finally {
                    lock.unlock()
                }
                // Files are scanned and deleted without holding the lock.
                try {
                    Logger.log(LoggingBehavior.CACHE, "t", "trim started")
                    val pq = PriorityQueue<FileLruCache.ModifiedFile>()
                    var cacheByteCount: Long = 0
                    var cacheFileCount: Long = 0
                    // Buffer files are excluded, so only completed cache entries count toward the
                    // limits or can be deleted.
                    t.directory.listFiles(FileLruCache.BufferFile.excludeBufferFiles())?.forEach { file ->
                        val modifiedFile = FileLruCache.ModifiedFile(file)
                        pq.add(modifiedFile)
                        Logger.log(
                            LoggingBehavior.CACHE, "t",
                            "  trim considering time="
                                    + modifiedFile.modified + " name=" + file.name
                        )
                        cacheByteCount += file.length()
                        cacheFileCount++
                    }
                    // The limits are 1,048,576 bytes and 1024 files; for example, 1100 files of
                    // 100 bytes each lead to at least 76 deletions. The queue cannot run empty
                    // while a count is over its limit, because both counts come only from queued
                    // files.
                    while (cacheByteCount > 1024 * 1024 || cacheFileCount > 1024) {
                        val file = pq.remove().file
                        Logger.log(
                            LoggingBehavior.CACHE, "t",
                            file.name + "  trim removing "
                        )
                        // The length is read before delete so the running total drops by what is
                        // removed.
                        cacheByteCount -= file.length()
                        cacheFileCount--
                        file.delete()
                    }
                } finally {
                    // Signalling in finally wakes threads waiting on the cache condition even if
                    // the trim throws.
                    lock.lock()
                    try {
                        accessTimeCv.signalAll()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            2->{
                val t=target as com.google.android.exoplayer2.source.hls.i_2.a_2
                t.a()
            }
            3->{
                (target as YouTubePlayerSeekBar).w.text=""
            }
            4->{
                val t=target as DeferredTask
                t.execute()
            }
            5->{
                val target = target as CountDown
                // Decrements under the CountDown's lock and only while it is not done; for
                // example, remaining 1 becomes 0 and completes, while a drop below 0 fails with
                // IllegalStateException.
                synchronized(target.lock) {
                    if (!target.isDone) {
                        target.remaining--
                        if (target.remaining <= 0) {
                            if (target.remaining < 0) {
                                target.fail(IllegalStateException())
                            } else {
                                target.complete()
                            }
                        }
                    }
                }
            }

            else->{
                val target = target as ClickableViewObserver
                // Skips the scan while CrashGuard reports this class as crashing.
                if (CrashGuard.isCrashing(ClickableViewObserver::class.java)) {
                    return
                }
                try {
                    try {
                        val activityRef = target.activityRef
                        val rootView = ViewUtils.getRootView(activityRef.get() as Activity?)
                        val mainActivity = activityRef.get() as Activity?
                        if (rootView != null && mainActivity != null) {
                            // A view gets a listener only if it is not sensitive and its text has
                            // 1 to 300 characters, and the activity's localClassName is passed
                            // along with it.
                            val clickableElements = ViewScanner.clickableViews(rootView)
                            for (view in clickableElements) {
                                if (!SensitiveDataChecker.isSensitive(view)) {
                                    val text = ViewScanner.textOf(view)
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        ClickListenerAttacher.attach(view, rootView, mainActivity.localClassName)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // failures while scanning the views are ignored
                    }
                } catch (t: Throwable) {
                    // The inner catch swallows every Exception, so only Errors and other
                    // non-Exception throwables reach CrashGuard.
                    CrashGuard.handle(ClickableViewObserver::class.java, t)
                }
            }
        }
    }
}
