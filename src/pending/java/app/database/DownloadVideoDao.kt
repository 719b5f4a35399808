package app.database

import androidx.room.w_2
import com.quadevik.livenews.video.export.data.DownloadVideo

/**
 * 视频下载本地缓存
 */
interface DownloadVideoDao {
    /**
     * 插入下载数据
     */
    fun insertVideo(video: DownloadVideo): Long

    /**
     * 删除下载数据
     */
    fun deleteVideo(video: DownloadVideo)

    /**
     * 根据视频id查询视频数据
     */
    fun findVideo(videoId: String): DownloadVideo?

    /**
     * 根据状态获取下载数据列表
     */
    fun getPagingSource(state: Int): w_2

    /**
     * 根据状态更新视频状态
     */
    fun updateState(state: Int, videoId: String)

    /**
     * 更新进度
     */
    fun updateProgress(downloadedSize: Long, videoId: String, totalSize: Long, downloadProgress: Int)

    /**
     * 更新视频信息
     */
    fun updateVideoInfo(state: Int, localPath: String, videoId: String)

}
