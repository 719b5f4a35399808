package com.quadevik.livenews.base

import app.db.LanguageDatabase
import com.quadevik.livenews.video.export.data.Video

/**
 * 下载中
 */
internal fun downloadProgress(video: Video, totalLength: Long, currentOffset: Long) {
    //-创建数据更新对象
    val dao = LanguageDatabase.downloadVideoDao()
    //-------------------------------------更新实时进度条
    //|更新状态：下载中
    dao?.updateProgress(
        total = totalLength,
        id = video.videoId,
        progress = currentOffset,
        state = DownloadStatus.Progress.status
    )
}
