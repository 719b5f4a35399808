package com.quadevik.livenews.task.reward

import android.view.View
import androidx.work.impl.model.ActionDispatcher
import androidx.work.impl.model.CaseDispatchLambda
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.DialogNewUserRewardBinding

/**
 * The new-user bonus offer, with the texts of the last synced reward status: its button opens the
 * status' deep link ([ActionDispatcher] 0xb), the close icon only closes ([CaseDispatchLambda] 9).
 */
class NewUserRewardDialog : BaseDialogFragment(R.layout.dialog_new_user_reward) {

    override fun getDialogTag(): String = "NewUserRewardDialog"

    override fun onContentViewCreated(view: View) {
        val binding = DialogNewUserRewardBinding.bind(view)
        val status = NewUserRewardManager.newUserRewardStatusCache
        binding.titleTv.text = status.title
        binding.contentTv.text = status.content
        binding.joinTv.text = status.buttonText
        ViewUtils.setOnClick(binding.joinTv, ActionDispatcher(this, 0xb))
        ViewUtils.setOnClick(binding.closeIv, CaseDispatchLambda(this, 9))
    }

    fun close() = dismiss()

    fun closeDialog() = dismissDialog()
}
