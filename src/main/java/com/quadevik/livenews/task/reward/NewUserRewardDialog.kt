package com.quadevik.livenews.task.reward

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.DialogNewUserRewardBinding

/**
 * The new-user bonus offer, with the texts of the last synced reward status: its button opens the
 * status' deep link, the close icon only closes.
 */
class NewUserRewardDialog : BaseDialogFragment(R.layout.dialog_new_user_reward) {

    override fun getDialogTag(): String = "NewUserRewardDialog"

    override fun onContentViewCreated(view: View) {
        val binding = DialogNewUserRewardBinding.bind(view)
        val status = NewUserRewardManager.newUserRewardStatusCache
        binding.titleTv.text = status.title
        binding.contentTv.text = status.content
        binding.joinTv.text = status.buttonText
        ViewUtils.setOnClick(binding.joinTv) {
            ARouter.getInstance().build(NewUserRewardManager.newUserRewardStatusCache.deepLink).navigation()
            closeDialog()
        }
        ViewUtils.setOnClick(binding.closeIv) { close() }
    }

    fun close() = dismiss()

    fun closeDialog() = dismissDialog()
}
