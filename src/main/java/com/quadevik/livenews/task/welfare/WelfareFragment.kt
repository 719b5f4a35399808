package com.quadevik.livenews.task.welfare

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.databinding.FragmentWelfareBinding
import com.quadevik.livenews.task.export.TaskService

/** The task centre: coins, the 7-day check-in (kept on the server) and the day's reading tasks. */
class WelfareFragment : BaseFragment<FragmentWelfareBinding>() {

    val viewModel: WelfareViewModel by fragmentViewModel()

    private val taskService: TaskService by lazy { ARouter.getInstance().navigation(TaskService::class.java) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWelfareBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.welfareSignInButton.setOnClickListener {
            if (withState(viewModel) { it.isTodaySignedIn }) return@setOnClickListener
            taskService.showCheckInDialog(requireActivity(), childFragmentManager, {}, { viewModel.onSignIn(it); viewModel.load() }, {})
        }
    }

    override fun loadData(force: Boolean) = viewModel.load()

    override fun invalidate() = withState(viewModel) { state ->
        binding.welfareCoins.text = state.remainCoins.toString()
        binding.welfareSignInButton.text = getString(if (state.isTodaySignedIn) R.string.welfare_signed_in else R.string.welfare_sign_in_now)
        binding.welfareSignInDays.text = getString(R.string.welfare_sign_in_days, state.continueSignInDays, state.maxSignInDays)
        binding.welfareTasks.removeAllViews()
        for (task in state.readTasks) {
            binding.welfareTasks.addView(TextView(requireContext()).apply {
                text = getString(if (task.state > 0) R.string.welfare_read_task_done else R.string.welfare_read_task, task.time, task.reward)
                minHeight = resources.getDimensionPixelSize(R.dimen.welfare_task_height)
            })
        }
    }
}
