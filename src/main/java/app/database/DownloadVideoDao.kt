package app.database

import androidx.lifecycle.LiveData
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
    fun getPagingSource(state: Int): LiveData<List<DownloadVideo>>

    /**
     * 根据状态更新视频状态
     */
    fun updateState(state: Int, videoId: String)

    /**
     * 更新进度
     */
    fun updateProgress(total: Long, id: String, progress: Long, state: Int)

    /**
     * 更新视频信息
     */
    fun updateVideoInfo(state: Int, id: String, path: String?)

}
