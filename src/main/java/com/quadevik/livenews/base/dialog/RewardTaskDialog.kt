/*
 * A DialogFragment whose two buttons only report to the listener. Showing and closing go through
 * showDialog and dismissDialog, which guard against adding the dialog twice and against a saved
 * state.
 */
package com.quadevik.livenews.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenmero.framework.frame.utils.ViewUtils
import databinding.DialogRewardTaskBinding

/**
 * Offers a rewarded video for reading an article: "watch" hands the choice to [listener]'s
 * handleResult, closing goes to its onClosed.
 */
class RewardTaskDialog(private val listener: DialogCallbacks? = null) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogRewardTaskBinding.inflate(inflater, container, false)
        // The watch tap passes null because it carries no data, and the dialog stays open until
        // the listener closes it.
        ViewUtils.setOnClick(binding.rewardTaskWatchTv) { listener?.handleResult(null) }
        ViewUtils.setOnClick(binding.rewardTaskCloseTv) { listener?.onClosed() }
        return binding.root
    }

    fun isShowing(): Boolean = isAdded && dialog?.isShowing == true

    fun showDialog(fragmentManager: FragmentManager) {
        // Returns early when the dialog is already added, or when the state is saved and show()
        // would throw.
        if (isAdded || fragmentManager.isStateSaved) return
        show(fragmentManager, "RewardTaskDialog")
    }

    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
