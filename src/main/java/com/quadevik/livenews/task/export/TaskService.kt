/*
 * Defines the ARouter provider contract for task features. It covers syncing and refreshing tasks,
 * querying rewards and coin counts, showing the check-in and welfare dialogs, and reporting read
 * info. Suspend members must be called from a coroutine.
 */
package com.quadevik.livenews.task.export

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quadevik.livenews.feed.export.data.ReadInfo

/**
 * Extending IProvider lets implementations be found through ARouter.
 */
interface TaskService : IProvider {

    /**
     * 刷新任务列表
     */
    suspend fun syncTasks()

    /**
     * 数据通知
     */
    suspend fun execute(): Boolean

    /**
     * 查询激励值
     */
    suspend fun queryReward(userid: String?,type:Int): Any?

    /**
     * 弹出任务窗口
     */
    fun showCheckInDialog(
        activity: FragmentActivity,
        manager: FragmentManager,
        start: () -> Unit,
        success: (TaskSignInBean) -> Unit,
        fail: (Boolean) -> Unit
    )

    /**
     * Prefetches the tasks into the cache.
     */
    fun loadFirstFrameData()

    /**
     * 刷新用户数据
     */
    fun refreshTasks()

    /**
     * 获取金币数
     */
    suspend fun fetchCoinCount(placementId: String): Int

    /**
     * 展示弹窗
     */
    fun showWelfareDialog(activity: FragmentActivity, placementId: String?)

    /**
     * Takes a ReadInfo from the feed module. It is not suspending, so it needs no coroutine.
     */
    fun reportReadInfo(info: ReadInfo)

}
