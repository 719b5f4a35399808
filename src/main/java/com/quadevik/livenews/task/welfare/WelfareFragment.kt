package com.quadevik.livenews.task.welfare

import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.DialogActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.work.impl.model.CaseDispatchLambda
import app.binding.welfare.FragmentWelfareBinding
import com.quadevik.livenews.base.local.location.ViewActionLambda
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import adapter.AdapterUpdater
import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.local.location.LocationClickAction
import com.quadevik.livenews.discover.main.DiscoverStateReducer
import com.quadevik.livenews.feed.category.CategoryAction
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.task.export.TaskService

/**
 * The task centre: coins, the 7-day check-in (kept on the server), the new-user tasks, the day's
 * reading tasks (drawn by [CaseDispatchLambda] kind 10) and the rows of the other tasks.
 */
class WelfareFragment : BaseFragment<FragmentWelfareBinding>() {

    val viewModel: WelfareViewModel by fragmentViewModel()

    val taskService: TaskService by lazy { ARouter.getInstance().navigation(TaskService::class.java) }

    val loginService: LoginService by lazy { ARouter.getInstance().navigation(LoginService::class.java) }

    /** The adapter of the reading tasks' grid, set up by the first state that has a grid. */
    val adapterDelegate = lazy {
        AdapterUpdater(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        })
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWelfareBinding.inflate(inflater, container, false)

    override fun initViews() {
        ViewUtils.setOnClick(binding.signInSection.signInButton, DialogActionHandler(this, 10))
        binding.newUserSection.newUserRoot.setOnClickListener { DiscoverStateReducer(4).invoke(it) }
        binding.welfareShareTask.setOnClickListener { ViewActionLambda(7).invoke(it) }
        binding.welfareNotificationTask.setOnClickListener { CategoryAction(4).invoke(it) }
        binding.welfareEarnCoinTips.setOnClickListener { LocationClickAction(2).invoke(it) }
    }

    /** Loads each time the page shows, so that it holds the server's coins after a task page that pays. */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) viewModel.load()
    }

    override fun invalidate() = withState(viewModel) { state ->
        binding.welfareCoins.text = state.remainCoins.toString()
        binding.welfareSignInDays.text = getString(R.string.welfare_sign_in_days, state.continueSignInDays, state.maxSignInDays)
        CaseDispatchLambda(this, 10).invoke(state)
        Unit
    }
}
