/*
 * Draws the new-user reward page from two sources: the view model's state (signed-in flag, invite
 * info, tips, payout people count) and the status that NewUserRewardManager caches after a sync.
 * loadData asks the view model for the people count and the tips, then syncs the manager's status
 * and redraws. Each time the page shows again, onVisibilityChanged reads the signed-in flag into
 * the state and, for a signed-in user, asks for the invite info. invalidate then merges both
 * sources into the texts, so it has to run again after every sync.
 */
package com.quadevik.livenews.task.reward

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.FragmentNewUserRewardBinding
import com.quadevik.livenews.task.export.stat.TaskStatEvent
import kotlinx.coroutines.launch

/**
 * The new-user reward page (/reward/new): sign up, then invite a friend, for the coins that the
 * synced [NewUserRewardManager] status names; the withdraw button opens the payout page.
 */
class NewUserRewardFragment : BaseFragment<FragmentNewUserRewardBinding>() {

    internal val viewModel: NewUserRewardViewModel by fragmentViewModel()

    val loginService: LoginService by lazy { ARouter.getInstance().navigation(LoginService::class.java) }

    /**
     * The rules dialog is built on the first tap only, and later taps show the same instance
     * again.
     */
    internal val rulesDialogLazy = lazy { RewardRulesDialog() }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentNewUserRewardBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.ivClose.setOnClickListener { app.handlers.ActionHandler(this, 14).invoke(it) }
        binding.tvRules.setOnClickListener { rulesDialogLazy.value.show(childFragmentManager) }
        binding.tvSignUp.setOnClickListener {
            // The click is reported with status 1 before the sign-in check, so taps by signed-in
            // users are counted too.
            report(TaskStatEvent.Btn.SIGN_UP, 1)
            if (!loginService.isLoggedIn(requireContext())) openLogin()
        }
        binding.tvInvite.setOnClickListener { androidx.room.b_2(this, 11).invoke(it) }
        binding.tvWithdraw.setOnClickListener { app.handlers.DispatchLambda(this, 11).invoke(it) }
    }

    private fun report(btn: TaskStatEvent.Btn, status: Int) = TaskStatEvent(CommonEventValue.Action.CLICK).apply {
        this.btn.set(btn)
        this.status.set(status)
        source.set("activity")
    }.report()

    private fun openLogin() {
        // extra_from carries this page's own route to the sign-in page.
        ARouter.getInstance().build("/login/main").withString("extra_from", "/reward/new").navigation()
    }

    /** Shares the invitation link [url], which earns [reward] coins for each friend who joins. */
    fun openInviteShare(reward: Int, url: String?) {
        // A null url puts an empty string into the share text. The chooser gets no title.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.new_user_invite_share, reward, url.orEmpty()))
        startActivity(Intent.createChooser(send, null))
    }

    /**
     * The two actions go out before the sync. Only the sync's redraw is tied to the view's
     * lifecycle, so it is dropped if the view is destroyed first.
     */
    override fun loadData(force: Boolean) {
        viewModel.handleAction(RewardAction.IncreasePeopleCount)
        viewModel.handleAction(RewardAction.LoadTips)
        viewLifecycleOwner.lifecycleScope.launch {
            NewUserRewardManager.syncNewUserRewardStatus()
            // The check keeps invalidate from touching the binding once the view is gone.
            if (view != null) invalidate()
        }
    }

    /** Back from the sign-in, the page shows the signed-in user's steps. */
    override fun onVisibilityChanged(visible: Boolean) {
        // Hidden pages and pages without a view are skipped, because requireContext and the view
        // model reads below need a live fragment.
        if (!visible || view == null) return
        val loggedIn = loginService.isLoggedIn(requireContext())
        viewModel.reduce { copy(isLogin = loggedIn) }
        // Invite info is only asked for when signed in, because RewardRepository gives null
        // without a user.
        if (loggedIn) viewModel.handleAction(RewardAction.LoadInviteInfo)
    }

    override fun invalidate() = withState(viewModel) { state ->
        val status = NewUserRewardManager.newUserRewardStatusCache
        binding.tvTitle.text = status.title
        binding.tvContent.text = status.content
        binding.tvLoginCoins.text = status.loginCoinText
        binding.tvInviteCoins.text = status.inviteCoinText
        // A null inviteInfo counts as 0 invited. A count of 0 still shows as invited when
        // inviteTaskComplete is true.
        val invited = (state.inviteInfo?.invitedCount ?: 0) > 0 || state.inviteTaskComplete
        binding.tvSignUp.text = getString(if (state.isLogin) R.string.new_user_signed_up else R.string.new_user_sign_up)
        binding.tvInvite.text = getString(if (invited) R.string.new_user_invited else R.string.new_user_invite)
        binding.tvPeople.text = getString(R.string.new_user_withdraw_people, state.withDrawPeople)
        // The tip rows are rebuilt from scratch on every redraw, so repeated invalidates do not
        // pile up rows.
        binding.llTips.removeAllViews()
        for (tip in state.tips) binding.llTips.addView(TextView(requireContext()).apply { text = tip })
        // With no tips, the whole container is hidden rather than left empty.
        binding.llTips.visibility = if (state.tips.isEmpty()) View.GONE else View.VISIBLE
    }
}
