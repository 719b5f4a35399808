/*
 * Keeps a stored copy of the server's new-user reward status and decides when to show the reward
 * dialog. offerNewUserReward runs in the host's lifecycle scope. It first calls
 * syncNewUserRewardStatus, then reads the cached status, waits, and checks the top activity and
 * the last show time before showing. The status and the last show time are kept in MMKV under the
 * id livenews.app, so they outlast the process; the synced flag does not.
 */
package com.quadevik.livenews.task.reward

import app.mmkv.MMKVObjectDelegate
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvStored
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.task.export.NewUserReward
import app.network.Result2
import app.task.model.GetNewUserReward
import app.task.model.TaskApi
import http.HttpServiceDelegate as WebViewMessageBridge
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.fenmero.framework.frame.utils.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NewUserRewardManager : MMKVStorable {

    /**
     * Kept in memory only and set only on success, so a failed fetch is retried on the next call,
     * and each new process fetches again.
     */
    private var synced = false

    private var lastDialogShowTime: Long by mmkvStored(this, 0L)

    init {
        NewUserRewardDialog()
    }

    private val taskApi: () -> TaskApi by WebViewMessageBridge(TaskApi::class.java)

    /**
     * Holds an entry marked isEmpty until a successful sync stores real data, and offers are
     * skipped while it stays that way.
     */
    var newUserRewardStatusCache: NewUserReward by
        MMKVObjectDelegate(NewUserReward::class.java, NewUserReward(isEmpty = true))

    val rewardEntryActivities =
        listOf(
            "com.quadevik.livenews.task.reward.NewUserRewardActivity",
            "com.quadevik.livenews.login.activity.LoginActivity"
        )

    override val id: String
        get() = "livenews.app"

    suspend fun syncNewUserRewardStatus() {
        if (synced) return
        val result = taskApi().getNewUserReward(
            GetNewUserReward(
                country = AppLocalConfigManager.currentCountryLang.country,
                lang = AppLocalConfigManager.currentCountryLang.lang,
            )
        )
        if (result is Result2.Success) {
            synced = true
            // A success whose data is null leaves the previous cache untouched, yet still marks
            // the status as synced.
            val newStatus = result.value.data?.copy(isEmpty = false)
            if (newStatus != null) {
                newUserRewardStatusCache = newStatus
            }
        }
    }

    /**
     * Offers the reward ([NewUserRewardDialog]) while [host] lives: once the synced status is open,
     * its firstOpenTime after [host] starts, over the screen then on top unless that is one of
     * [rewardEntryActivities], and at most once per its intervalTime ([lastDialogShowTime]).
     */
    fun offerNewUserReward(host: FragmentActivity) {
        host.lifecycleScope.launch {
            syncNewUserRewardStatus()
            val status = newUserRewardStatusCache
            if (status.isEmpty || !status.isOpen) return@launch
            // firstOpenTime is taken as milliseconds, because delay counts in milliseconds.
            delay(status.firstOpenTime.toLong())
            val top = AppUtils.currentActivity() as? FragmentActivity ?: return@launch
            val now = System.currentTimeMillis()
            // Returns early if the top screen is a reward entry or the interval has not passed.
            // For example, after a show at 1,000 with intervalTime 60,000, an offer at 60,999 is
            // skipped and one at 61,000 goes ahead.
            if (top.javaClass.name in rewardEntryActivities || now - lastDialogShowTime < status.intervalTime) return@launch
            // The time is stored before the dialog is shown.
            lastDialogShowTime = now
            NewUserRewardDialog().show(top.supportFragmentManager)
        }
    }
}
