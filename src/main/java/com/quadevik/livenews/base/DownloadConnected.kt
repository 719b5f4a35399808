package com.quadevik.livenews.base

import app.db.LanguageDatabase
import com.quadevik.livenews.video.export.data.Video

/**
 * 已连接
 */
internal fun downloadConnected(video: Video) {
    //-创建数据更新对象
    val dao = LanguageDatabase.downloadVideoDao()
    //-------------------------------------更新粗略信息
    //|更新状态：已连接
    dao?.updateState(DownloadStatus.Connected.status, video.videoId)
}
