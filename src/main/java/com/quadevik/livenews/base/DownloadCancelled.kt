package com.quadevik.livenews.base

import app.db.LanguageDatabase
import com.quadevik.livenews.video.export.data.Video

/**
 * 下载取消
 */
internal fun downloadCancelled(video: Video) {
    //-创建数据更新对象
    val dao = LanguageDatabase.downloadVideoDao()
    //-------------------------------------更新实时进度条
    dao.updateProgress(
        total = 0,
        id = video.videoId,
        progress = 0,
        state = DownloadStatus.Cancel.status
    )
}
