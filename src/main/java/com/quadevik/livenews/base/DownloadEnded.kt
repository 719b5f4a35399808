package com.quadevik.livenews.base

import android.net.Uri
import app.db.LanguageDatabase
import com.quadevik.livenews.video.export.data.Video
import com.liulishuo.okdownload.DownloadTask

/**
 * 下完了
 */
internal fun downloadEnded(video: Video, task: DownloadTask) {
    //-创建数据更新对象
    val dao = LanguageDatabase.downloadVideoDao()
    //-------------------------------------更新文件信息
    dao.updateVideoInfo(
        state = DownloadStatus.End.status,
        id = video.videoId,
        path = Uri.fromFile(task.file!!).toString()
    )
}
