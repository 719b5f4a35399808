/*
 * Starts file downloads for Video items with OkDownload and mirrors each download's life into the
 * local database. startVideoDownloadTask names a task by its URL's MD5 in the app's external files
 * directory, stores it in tasks by video id, and enqueues it with a listener. The listener
 * forwards events to the caller's DownloadListener and queues a matching record write on
 * recordWrites. Because recordWrites runs one coroutine at a time in launch order, the first
 * insert and every later progress or end-state write land in the order their events arrived.
 * formatSize turns a byte count into a short label with one decimal.
 */
package com.quadevik.livenews.base

import android.net.Uri
import com.fenmero.framework.frame.coroutine.ThreadUtil
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.quadevik.livenews.video.export.data.Video
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.listener.createListener1
import com.fenmero.framework.frame.utils.AppUtils as ContextUtil
import app.db.LanguageDatabase
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.liulishuo.okdownload.DownloadTask

object DownloadHelper {

    /**
     * download directory
     */
    val downloadDirectory by lazy {
        // Resolved once, on first access, from the context that ContextUtil.getContext() returns,
        // and reused for every later task.
        ContextUtil.getContext().getExternalFilesDir("")
    }

    /**
     * DownloadTask map
     */
    val tasks: MutableMap<String, DownloadTask> = Collections.synchronizedMap(mutableMapOf<String, DownloadTask>())
    // one writer for the download records (see startVideoDownloadTask); a read that must see the writes queued before it runs here too
    val recordWrites = Dispatchers.IO.limitedParallelism(1)

    /**
     * Negative sizes give "N/A". Below 1024 the exact count is shown, so 500 gives "500 B". Larger
     * values take the first unit whose threshold they don't exceed. String.format uses the default
     * locale here, so the decimal separator can be a comma.
     */
    fun formatSize(size: Long): String {
        return if (size == Long.MIN_VALUE || size < 0) {
            "N/A"
        } else when {
            size < 1024L -> "$size B"
            size <= 0xfffccccccccccccL shr 40 -> String.format(
                "%.1f KB",
                (size.toDouble() / 1024)
            ) // divide by 1024.0 KB
            size <= 0xfffccccccccccccL shr 30 -> String.format(
                "%.1f MB",
                (size.toDouble() / 1048576)
            ) // divide by 1048576.0 MB
            size <= 0xfffccccccccccccL shr 20 -> String.format(
                "%.1f GB",
                (size.toDouble() / 1073741824)
            ) // divide by 1.0737418240E9 GB
            size <= 0xfffccccccccccccL shr 10 -> String.format(
                "%.1f TB",
                (size.toDouble() / (1L shl 40))
            ) // divide by 1099511627776.0 TB
            size <= 0xfffccccccccccccL -> {
                // Shifting right by 10 and then dividing by 1L shl 40 gives the same divisor as
                // the comment below, without building a larger constant. The dropped low bits
                // don't show at one decimal.
                val r = size shr 10
                String.format(
                    "%.1f PB",
                    (r.toDouble() / (1L shl 40))
                ) // divide by 1125899906842624.0 PB
            }
            else -> {
                // Same approach as the PB case, with a shift of 20 for a combined divisor of 2^60.
                val r = size shr 20
                String.format(
                    "%.1f EB",
                    (r.toDouble() / (1L shl 40))
                ) // divide by 1.152921504606847E18 EB
            }
        }
    }

    fun startVideoDownloadTask(listener: DownloadListener, video: Video) {
        val url: String = video.downloadUrl
        // An empty downloadUrl falls back to the page url, and that chosen URL decides both the
        // file name and what is fetched.
        val file_url: String = if (url.isEmpty()) video.url else url
        ThreadUtil.mainScope().launch(Dispatchers.IO) {
            // The query is cut off before the extension is taken, so ".../a.mp4?t=1" gives "mp4".
            // A path with no dot gives "", and the name then has no dot either.
            val fileExtension = file_url.substringBefore('?').substringAfterLast('.', "")
            val digest = MessageDigest.getInstance("MD5").digest(file_url.toByteArray(Charsets.UTF_8))
            // BigInteger.toString(16) drops leading zero digits, so padding keeps the name at 32
            // hex characters for every URL.
            val md5 = BigInteger(1, digest).toString(16).padStart(32, '0')
            val fileName = String.format(
                "%s%s%s",
                md5, if (fileExtension.isEmpty()) "" else ".", fileExtension
            )
            // Tag 1 holds the Video so code holding only the task can get it back. Tag 2 is added
            // later with the latest offset.
            val task = DownloadTask.Builder(file_url, Uri.fromFile(downloadDirectory)).setFilename(fileName).build().also {
                it.addTag(1, video)
            }
            // The record writes run one at a time, in the order of the task's events, so a late
            // progress write can't set a finished download back.
            CoroutineScope(recordWrites).launch {
                // Queued before the task is enqueued, so this insert runs ahead of any progress or
                // end write. Each CoroutineScope(recordWrites) has its own Job, so the write is
                // not cancelled with the enclosing coroutine.
                LanguageDatabase.downloadVideoDao()?.insertVideo(
                    DownloadVideo(
                        videoId = video.videoId,
                        from = video.from,
                        category = video.category,
                        description = video.description,
                        thumbnail = video.thumbnail,
                        rates = video.rates,
                        time = video.time,
                        duration = video.duration,
                        size = video.size,
                        width = video.width,
                        height = video.height,
                        showTime = video.showTime,
                        m3u8Url = video.m3u8Url,
                        downloadUrl = video.downloadUrl,
                        url = video.url,
                        shareUrl = video.shareUrl,
                        headers = video.headers,
                        sourceType = video.sourceType,
                        sourceURL = video.sourceURL,
                        sourceId = video.sourceId,
                        shareCount = video.shareCount,
                        commentCount = video.commentCount,
                        likeCount = video.likeCount,
                        likeStatus = video.likeStatus,
                        recId = video.recId,
                        createTime = video.createTime,
                        state = video.state,
                        publisher = video.publisher
                    )
                )
            }
            // A second call for the same videoId replaces this entry. Nothing here cancels the
            // earlier task.
            tasks[video.videoId] = task
            // The lambdas fill createListener1's connected and progress slots, in that order, and
            // the trailing lambda handles task end.
            task.enqueue(createListener1(
                TaskStartHandler(listener, video),
                TaskResumeFailedHandler(listener, video),
                { task1: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long ->
                    listener.onTaskConnected(task1)
                    // On connect, currentOffset is what already exists on disk, so a resumed
                    // download records its earlier progress at once.
                    CoroutineScope(recordWrites).launch {
                        recordProgress(video, totalLength, currentOffset)
                    }
                },
                { task1: DownloadTask, currentOffset: Long, totalLength: Long ->
                    task1.addTag(2, currentOffset)
                    // Progress events also call onTaskConnected, so the caller hears it on every
                    // progress step, not only once.
                    listener.onTaskConnected(task1)
                    // Every progress event queues its own write. On the single-threaded dispatcher
                    // a later completion write can't be overtaken by these.
                    CoroutineScope(recordWrites).launch {
                        recordProgress(video, totalLength, currentOffset)
                    }
                }
            ) { task1: DownloadTask, cause: EndCause, realCause: Exception?, _ ->
                listener.onTaskEnd(task1, cause)
                // The caller is told first, and the database write for the end state is only
                // queued after that.
                when (cause) {
                    EndCause.COMPLETED -> {
                        CoroutineScope(recordWrites).launch {
                            recordCompleted(video, task1)
                        }
                    }
                    EndCause.CANCELED -> {
                        CoroutineScope(recordWrites).launch {
                            recordCanceled(video)
                        }
                    }
                    // Three failure causes share one error record, so the stored state doesn't
                    // tell them apart.
                    EndCause.ERROR, EndCause.FILE_BUSY, EndCause.PRE_ALLOCATE_FAILED -> {
                        CoroutineScope(recordWrites).launch {
                            recordError(video)
                        }
                    }
                    // OkDownload reports SAME_TASK_BUSY when an identical task is already running,
                    // and that is recorded as stopped rather than failed.
                    EndCause.SAME_TASK_BUSY -> {
                        CoroutineScope(recordWrites).launch {
                            recordStopped(video)
                        }
                    }
                    else -> {
                        // Any cause not matched above is stored through recordOther.
                        CoroutineScope(recordWrites).launch {
                            recordOther(video)
                        }
                    }
                }
            })
        }
    }
}
