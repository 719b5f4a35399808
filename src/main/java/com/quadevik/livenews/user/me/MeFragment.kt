package com.quadevik.livenews.user.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.databinding.FragmentMeBinding
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.user.export.UserService
import com.quadevik.livenews.user.stat.MePageStatEvent
import kotlinx.coroutines.launch

/**
 * The Me tab: the signed-in user (or the sign-in entry), the coin balance and today's income, and
 * the entries of the user's pages, each reported as a [MePageStatEvent] click.
 */
class MeFragment : BaseFragment<FragmentMeBinding>() {

    private val loginService: LoginService by lazy { ARouter.getInstance().navigation(LoginService::class.java) }

    private val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMeBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.meName.setOnClickListener { if (!loginService.isLoggedIn(requireContext())) loginService.checkLogin(requireContext()) }
        entry(binding.meBalance, MePageStatEvent.Btn.BALANCE, "/payment/wallet")
        entry(binding.meWallet, MePageStatEvent.Btn.WALLET, "/payment/wallet")
        entry(binding.meWithdraw, MePageStatEvent.Btn.MY_WITHDRAW, "/payment/payout")
        entry(binding.meTask, MePageStatEvent.Btn.TASK, "/reward/main")
        entry(binding.meSettings, MePageStatEvent.Btn.SETTINGS, "/setting/main")
        binding.meLogout.setOnClickListener {
            report(MePageStatEvent.Btn.LOGOUT)
            loginService.performLogout()
            userService.logout()
            loadData(true)
        }
    }

    /** A click on [view] reports [btn] and opens [path], after the sign-in when nobody is signed in. */
    private fun entry(view: View, btn: MePageStatEvent.Btn, path: String) {
        view.setOnClickListener {
            report(btn)
            if (loginService.isLoggedIn(requireContext())) ARouter.getInstance().build(path).navigation()
            else ARouter.getInstance().build("/login/main").withString("extra_to", path).navigation()
        }
    }

    private fun report(btn: MePageStatEvent.Btn) {
        MePageStatEvent(CommonEventValue.Action.CLICK).apply { this.btn.set(btn) }.report()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible && view != null) loadData(true)
    }

    override fun loadData(force: Boolean) {
        val loggedIn = loginService.isLoggedIn(requireContext())
        binding.meName.text = if (loggedIn) loginService.getNickname() else getString(R.string.me_sign_in)
        ImageLoader.load(if (loggedIn) loginService.getAvatar() else null, binding.meAvatar)
        binding.meLogout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.meCoins.text = "0"
        binding.meTodayCoins.text = getString(R.string.me_today_coins, 0)
        if (!loggedIn) return
        viewLifecycleOwner.lifecycleScope.launch {
            val wallet = userService.fetchUserInfo() ?: return@launch
            userService.setWalletInfo(wallet)
            if (view == null) return@launch
            binding.meCoins.text = wallet.remainCoins.toString()
            binding.meTodayCoins.text = getString(R.string.me_today_coins, wallet.todayCoins)
        }
    }
}
