package com.quadevik.livenews.task.welfare

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.network.Result2
import app.task.model.TaskApi
import http.HttpServiceDelegate as WebViewMessageBridge
import com.quadevik.livenews.task.data.TasksResult
import com.quadevik.livenews.task.dialog.MoreTaskDialog
import com.quadevik.livenews.task.dialog.WelfareSignInDialog
import com.quadevik.livenews.task.export.TaskSignInBean
import com.quadevik.livenews.task.repository.TaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The welfare (tasks and coins) state shared by the task screens and the task service. */
object WelfareManager {

    val repository = TaskRepository()

    /** The "do more tasks" dialog, one instance for the process. */
    val moreTaskDialog = MoreTaskDialog()

    private val taskApi: () -> TaskApi by WebViewMessageBridge(TaskApi::class.java)

    /** True once the tasks were loaded from the server in this process. */
    @Volatile
    var isInitialized = false
        private set

    /** Loads the user's tasks, keeps them in the repository's cache and hands them to [onLoaded]; a failed load calls nothing. */
    suspend fun loadTasks(onLoaded: (TasksResult) -> Unit) {
        val tasks = repository.remoteDataSource.getMyUserTaskInfo() ?: return
        repository.saveTasks(tasks)
        isInitialized = true
        onLoaded(tasks)
    }

    /**
     * Checks the user in for today (v1/user/signin): [start] runs first, then [success] with the
     * new check-in state, or [fail] (true when the request itself failed). Unless [silent], the
     * check-in dialog then shows the days of the cycle with today's marked.
     */
    fun showCheckInDialog(
        activity: FragmentActivity, manager: FragmentManager, silent: Boolean,
        start: () -> Unit, success: (TaskSignInBean) -> Unit, fail: (Boolean) -> Unit
    ) {
        start()
        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { taskApi().signIn() }
            val bean = (result as? Result2.Success)?.value?.data
            if (bean == null) {
                fail(result is Result2.Failure)
                return@launch
            }
            repository.getCachedTasks()?.let { repository.saveTasks(it.copy(signInTask = bean)) }
            success(bean)
            if (!silent) {
                val dialog = WelfareSignInDialog()
                dialog.isSignedIn = true
                dialog.signInList = bean.signInDays
                dialog.currentDay = bean.signInDays.count { it.state > 0 } - 1
                dialog.show(manager)
            }
        }
    }
}
