/*
 * Fills WelfareState in one IO coroutine. It first loads the tasks through WelfareManager, which
 * also caches them, then fetches the wallet through the user service. Each step writes only its
 * own fields with setState, so a failure in one leaves the other's fields as they were.
 */
package com.quadevik.livenews.task.welfare

import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.task.export.TaskSignInBean
import com.quadevik.livenews.user.export.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads the task centre: the user's tasks (v1/assist/tasks) and wallet (v1/task/userdatav2). */
class WelfareViewModel(initialState: WelfareState) : MviViewModel<WelfareState, Unit, BaseEffect>(initialState) {

    private val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // If the task load fails, this callback is skipped, but the wallet fetch below still
            // runs.
            WelfareManager.loadTasks { tasks ->
                setState {
                    copy(newUserTask = tasks.newUserTask, inviteTask = tasks.dailyTask.inviteTasks, readingTasks = tasks.dailyTask.readTasks,
                        readNewsCount = tasks.dailyTask.haveReadMin)
                }
                // The check-in part of the same result goes through onSignIn as a separate state
                // update.
                onSignIn(tasks.signInTask)
            }
            // A failed wallet fetch leaves loaded false and keeps the previous coin values.
            val info = userService.fetchUserInfo() ?: return@launch
            setState {
                copy(loaded = true, remainCoins = info.remainCoins, todayCoins = info.todayCoins, remainDollar = info.remainDollar,
                    walletUrl = info.walletUrl, withdrawUrl = info.withdrawURL)
            }
        }
    }

    /** Takes the check-in state of [bean]; any positive todaySignInState counts as checked in today. */
    fun onSignIn(bean: TaskSignInBean) = setState { app.handlers.ActionHandler(bean, 15).invoke(this) as WelfareState }
}
