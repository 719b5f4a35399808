/*
 * Implements the routed task service mostly by passing each call on to someone else. Coin, reward,
 * income and transfer calls go to the remote data source of a TaskRepository that is built lazily.
 * Read reports and refreshes go to ReadTaskReportHelper, and dialogs go to WelfareManager. The
 * check-in path loads tasks first when WelfareManager is not yet initialized, then shows the
 * dialog only if today's sign-in state is zero or below.
 */
package com.quadevik.livenews.task

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.feed.export.data.ReadInfo
import com.quadevik.livenews.task.repository.TaskRepository
import com.quadevik.livenews.task.export.TaskService
import com.quadevik.livenews.task.export.TaskSignInBean
import com.quadevik.livenews.task.report.ReadTaskReportHelper
import com.quadevik.livenews.task.welfare.WelfareManager
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/task/service")
class TaskServiceImpl : TaskService {
    /**
     * The repository is created on the first read of repository, not in init, so the first call
     * that needs it pays for construction.
     */
    val repositoryLazy =
        lazy { TaskRepository() }
    val repository: TaskRepository
        get() = repositoryLazy.value

    override fun init(context: Context?) {
    }

    override suspend fun fetchCoinCount(uid: String): Int {
        val remoteDataSource = repository.remoteDataSource
        return remoteDataSource.reportReadNotification(uid)
    }

    override fun refreshTasks() {
        ReadTaskReportHelper.refresh()
    }

    override suspend fun queryReward(uid: String?, taskId: Int): Serializable? {
        val remoteDataSource = repository.remoteDataSource
        // A null uid is sent as an empty string instead of skipping the request.
        val reward = remoteDataSource.shareNewsSuccess(uid.orEmpty(), taskId)
        return reward
    }

    override fun showWelfareDialog(
        activity: FragmentActivity,
        uid: String?
    ) {
        val dialog = WelfareManager.moreTaskDialog
        // The uid is passed as the dialog's message before the dialog is shown on the activity's
        // support fragment manager.
        dialog.message = uid
        dialog.show(activity.supportFragmentManager)
    }

    override suspend fun syncTasks() {
        repository.remoteDataSource.syncTodayIncome()
    }

    override fun loadFirstFrameData() {
        // This fire-and-forget coroutine runs on a new IO scope with no kept Job, so callers
        // cannot await or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            val tasks = repository.remoteDataSource.getMyUserTaskInfo()
            // A null task result ends the coroutine without saving, so stored tasks stay as they
            // were.
            repository.saveTasks(tasks ?: return@launch)
        }
    }

    override fun showCheckInDialog(
        activity: FragmentActivity, manager: FragmentManager, start: () -> Unit,
        success: (TaskSignInBean) -> Unit, fail: (Boolean) -> Unit) {
        if (!WelfareManager.isInitialized) {
            // Tasks are not loaded yet: load them first, then show the dialog on the main thread
            launchCatchInScope {
                WelfareManager.loadTasks {
                    launchCatchInScope(Dispatchers.Main) {
                        // The dialog opens only for a state of 0 or below; a state of 1 shows
                        // nothing.
                        if (it.signInTask.todaySignInState <= 0) {
                            WelfareManager.showCheckInDialog(
                                activity, manager, false, start, success, fail)
                        }
                    }
                }
            }
        } else {
            val tasks = WelfareManager.repository.getCachedTasks()
            // When initialized but nothing is cached, no dialog is shown and no load is started,
            // unlike the uninitialized branch.
            if (tasks != null) {
                if (tasks.signInTask.todaySignInState <= 0) {
                    WelfareManager.showCheckInDialog(
                        activity, manager, false, start, success, fail
                    )
                }
            }
        }
    }

    /**
     * The return type is inferred from loginTransferCoins.
     */
    override suspend fun execute() = repository.remoteDataSource.loginTransferCoins()

    override fun reportReadInfo(readInfo: ReadInfo) {
        ReadTaskReportHelper.tryReport(readInfo)
    }
}
