/*
 * Handles reward actions by updating NewUserRewardState. handleAction sends each RewardAction to
 * either a local counter update or a coroutine on Dispatchers.IO that loads data from a repository
 * and reduces the result into the state. The counter is kept in MMKV under the id livenews.app, so
 * it carries on across launches.
 */
package com.quadevik.livenews.task.reward

import com.fenmero.framework.frame.mvi.MviViewModel
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvStored
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.launchCatchWithDefaults
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.Dispatchers

internal class NewUserRewardViewModel(initialState: NewUserRewardState) :
    MviViewModel<NewUserRewardState, RewardAction, BaseEffect>(initialState), MMKVStorable {

    /**
     * Starts at 150,000 on first use, and each increase is written back to storage.
     */
    private var peopleCount: Long by mmkvStored(this, 150_000L)

    private val rewardRepository by lazy { RewardRepository() }
    private val tipsRepository by lazy { TipsRepository() }

    fun handleAction(action: RewardAction) {
        when (action) {
            is RewardAction.LoadInviteInfo -> getInviteInfo()
            is RewardAction.SyncInviteInfo -> getInviteInfoSync()
            is RewardAction.IncreasePeopleCount -> {
                // 增长100-999人
                val random = Random.nextInt(100..999)
                // For example, a stored 150,000 plus a draw of 437 gives 150,437. That value is
                // persisted and then copied into withDrawPeople.
                peopleCount += random
                reduce { copy(withDrawPeople = peopleCount) }
            }
            is RewardAction.LoadTips -> getTips()
        }
    }

    private fun getInviteInfo() {
        viewModelScope.launchCatchWithDefaults(Dispatchers.IO) {
            val inviteInfo = rewardRepository.getInviteInfo()
            reduce { copy(inviteInfo = inviteInfo) }
        }
    }

    private fun getInviteInfoSync() {
        viewModelScope.launchCatchWithDefaults(Dispatchers.IO) {
            val inviteInfo = rewardRepository.getInviteInfo()
            // Same load as getInviteInfo, but it also sets syncInviteInfo so observers can tell
            // that this sync finished.
            reduce { copy(inviteInfo = inviteInfo, syncInviteInfo = true) }
        }
    }

    private fun getTips() {
        // This call alone passes an empty error callback. If loading fails, tips keep their
        // previous value, which is the empty list at first.
        viewModelScope.launchCatchWithDefaults(Dispatchers.IO, error = { }) {
            val tips = tipsRepository.getTips()
            reduce { copy(tips = tips.map { it.text }) }
        }
    }

    override val id: String
        get() = "livenews.app"
}
