/*
 * Write download progress and status changes for a video into its DownloadVideo row, keyed by
 * videoId, through the download-video DAO.
 */
package com.quadevik.livenews.base

import app.db.LanguageDatabase
import com.liulishuo.okdownload.DownloadTask
import com.quadevik.livenews.video.export.data.Video
import kotlinx.coroutines.CoroutineScope

/** The download states that DownloadHelper keeps in the DownloadVideo rows, as the task reports them. */
internal fun recordRetry(video: Video) = record(video, DownloadStatus.Retry)

/**
 * Progress writes both lengths together with the Progress state in one update.
 */
internal fun recordProgress(video: Video, totalLength: Long, currentOffset: Long) =
    LanguageDatabase.downloadVideoDao().updateProgress(totalLength, video.videoId, currentOffset, DownloadStatus.Progress.status)

internal fun recordCompleted(video: Video, task: DownloadTask) = downloadEnded(video, task)

internal fun recordCanceled(video: Video) = record(video, DownloadStatus.Cancel)

internal fun recordError(video: Video) = record(video, DownloadStatus.Error)

/**
 * A stopped task is stored as Busy.
 */
internal fun recordStopped(video: Video) = record(video, DownloadStatus.Busy)

internal fun recordOther(video: Video) = record(video, DownloadStatus.Other)

/**
 * Returns a block that records Start only when the caller runs it in a coroutine, not at this
 * call.
 */
internal fun taskStartBlock(video: Video): suspend CoroutineScope.() -> Unit = { record(video, DownloadStatus.Start) }

internal fun taskResumeFailedBlock(video: Video): suspend CoroutineScope.() -> Unit = { record(video, DownloadStatus.Retry) }

/**
 * Shared by the state-only recorders: stores the enum's integer code.
 */
private fun record(video: Video, status: DownloadStatus) =
    LanguageDatabase.downloadVideoDao().updateState(status.status, video.videoId)
