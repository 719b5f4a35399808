package com.quadevik.livenews.base

import app.db.LanguageDatabase
import com.quadevik.livenews.video.export.data.Video

/**
 * 初始化
 */
internal fun downloadStarted(video: Video) {
    //-创建数据更新对象
    val dao = LanguageDatabase.downloadVideoDao()
    //-------------------------------------更新粗略信息
    //|更新状态：初始化
    dao?.updateState(DownloadStatus.Start.status, video.videoId)
}
