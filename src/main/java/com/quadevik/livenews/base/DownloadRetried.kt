package com.quadevik.livenews.base

import app.db.LanguageDatabase
import com.quadevik.livenews.video.export.data.Video

/**
 * 重试
 */
internal fun downloadRetried(video: Video) {
    //-创建数据更新对象
    val dao = LanguageDatabase.downloadVideoDao()
    //-------------------------------------更新粗略信息
    //|更新状态：重试
    dao?.updateState(DownloadStatus.Retry.status, video.videoId)
}
