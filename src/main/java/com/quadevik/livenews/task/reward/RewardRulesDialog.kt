/*
 * Dialog that explains the new-user reward rules. It fills three text views from
 * NewUserRewardManager's cached status, and when a coin text is null it uses a fixed fallback
 * amount. The width and background are set in onStart, when the dialog window exists.
 */
package com.quadevik.livenews.task.reward

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import viewholder.fragmentBinding
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.DialogRewardRulesBinding

internal class RewardRulesDialog : BaseDialogFragment(R.layout.dialog_reward_rules) {

    private val binding: DialogRewardRulesBinding
        get() = fragmentBinding(DialogRewardRulesBinding::bind, this)

    override fun getDialogTag(): String = "DialogRewardRules"

    fun closeSelf() = dismiss()

    override fun onContentViewCreated(view: View) {
        // allCoinText fills both format arguments. If the cache is still empty or has no coin
        // texts, every argument falls back to its literal amount.
        binding.activityRewardsDescTv.text = AppUtils.getString(
            com.quadevik.livenews.base.R.string.new_user_task_activity_reward_desc,
            NewUserRewardManager.newUserRewardStatusCache.allCoinText ?: "$0.16",
            NewUserRewardManager.newUserRewardStatusCache.allCoinText ?: "$0.16",
        )
        // The login and invite amounts use different fallbacks, $0.16 and $0.1.
        binding.activityRewardCalculationRulesTv.text = AppUtils.getString(
            com.quadevik.livenews.base.R.string.new_user_task_reward_calculation_rules_desc,
            NewUserRewardManager.newUserRewardStatusCache.loginCoinText ?: "$0.16",
            NewUserRewardManager.newUserRewardStatusCache.inviteCoinText ?: "$0.1"
        )
        binding.rewardReceivingRulesTv.text = AppUtils.getString(
            com.quadevik.livenews.base.R.string.new_user_task_reward_receiving_rules_desc,
            NewUserRewardManager.newUserRewardStatusCache.allCoinText ?: "$0.16",
        )
        ViewUtils.setOnClick(binding.closeIv, app.ui.callbacks.ClickDispatcher(this, 9))
    }

    override fun onStart() {
        super.onStart()
        // The width is 90% of the screen, for example 972 px on a 1,080 px screen. The height
        // follows the content.
        dialog?.window?.setLayout(
            (DisplayUtils.getScreenWidth(requireContext()) * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background means only the layout's own background shows around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
