package com.liulishuo.okdownload.kotlin

import download.DownloadTask

/**
 * Immutable snapshot of a task's two offsets; equality compares all three fields.
 */
data class DownloadProgress(
    val task: DownloadTask,
    val currentOffset: Long,
    val totalOffset: Long
)
