/*
 * Fetches task data from the server through TaskApi instances supplied by the same HTTP delegate
 * class under two aliases. Each suspend method makes one call and reads the payload only on
 * Result2.Success. On any other result it returns a fixed fallback: null, an empty list, false, 0
 * or Pair(-1, true). Some methods also write reward and income figures into LivenewsStorage, so
 * calling them updates shared stored values.
 */
package com.quadevik.livenews.task.repository

import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.task.data.TasksResult
import http.HttpServiceDelegate as MultiDelegate
import app.network.Result2
import app.storage.LivenewsStorage
import app.task.model.ReportReadNotificationRequest
import app.task.model.ShareCallbackRequest
import app.task.model.TaskApi
import http.HttpServiceDelegate as WebViewMessageBridge

class UserTaskRemoteDataSource {
    private val taskApi by WebViewMessageBridge(TaskApi::class.java)

    private val taskApiV2 by MultiDelegate(TaskApi::class.java)

    private val api2 by lazy { taskApi() }

    suspend fun getMyUserTaskInfo(): TasksResult? {
        val response = taskApiV2().fetchAssistTasks()
        when (response) {
            is Result2.Success -> {
                val result = response.value.data
                if (result != null) {
                    // Reward amounts are stored only when the call succeeds with a non-null
                    // payload; otherwise the previously stored values stay unchanged.
                    LivenewsStorage.preShareReward = result.taskReward.preShareReward
                    LivenewsStorage.preNotificationReward = result.taskReward.preNotifyReward
                    return result
                }
            }
            else -> {}
        }
        return null
    }

    suspend fun getWithdrawTips(): List<String> {
        val response = taskApi().fetchWithdrawList()
        when (response) {
            is Result2.Success -> {
                // A success with no data yields an empty list, the same as a failed call.
                return response.value.data?.map { it.text } ?: arrayListOf()
            }
            else -> {
            }
        }
        return arrayListOf()
    }

    suspend fun loginTransferCoins(): Boolean {
        val response = taskApi().loginCallback()
        when (response) {
            is Result2.Success -> {
                // Success alone counts as a completed transfer; the response body is not
                // inspected.
                return true
            }
            else -> {}
        }
        return false
    }

    suspend fun reportReadNotification(messageId: String): Int {
        // Country and language are read from the current locale setting at call time.
        val response = taskApiV2().reportReadNotification(ReportReadNotificationRequest(AppLocalConfigManager.currentCountryLang.country,
                AppLocalConfigManager.currentCountryLang.lang, messageId))
        when (response) {
            is Result2.Success -> {
                return response.value.data?.rewardCoin ?: 0
            }
            else -> {}
        }
        return 0
    }

    /**
     * 接口调用失败了 retry为true 成功了为false
     * @param newsId String
     * @param platform Int
     * @return Pair<Int, Boolean>
     */
    suspend fun shareNewsSuccess(newsId: String, platform: Int): Pair<Int, Boolean> {
        val response = taskApi().reportShareCallback(ShareCallbackRequest(newsId, recordStatus = platform))
        when (response) {
            is Result2.Success -> {
                val d = response.value.data
                if (d != null) {
                    return Pair(d.recordStatus, d.retry)
                }
            }
            else -> {}
        }
        // A failed call or an empty payload returns status -1 with retry true, in line with the
        // rule above.
        return Pair(-1, true)
    }

    suspend fun syncTodayIncome() {
        val response = taskApi().fetchTodayIncome()
        when (response) {
            is Result2.Success -> {
                // Written only on success; a failed call leaves the previously stored income in
                // place.
                LivenewsStorage.todayIncome = response.value.data
            }
            else -> {}
        }
    }
}
