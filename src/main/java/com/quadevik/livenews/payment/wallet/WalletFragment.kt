package com.quadevik.livenews.payment.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.databinding.FragmentWalletBinding
import com.quadevik.livenews.login.export.LoginService

/**
 * The wallet (/payment/wallet, in WalletActivity): the coin balance with its value in money; the withdraw button
 * opens the payout page, after the sign-in when nobody is signed in.
 */
class WalletFragment : BaseFragment<FragmentWalletBinding>() {

    val viewModel: WalletViewModel by fragmentViewModel()

    val loginService: LoginService by lazy { ARouter.getInstance().navigation(LoginService::class.java) }

    val vb: FragmentWalletBinding get() = binding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWalletBinding.inflate(inflater, container, false)

    override fun initViews() {
        vb.ivBack.setOnClickListener { requireActivity().finish() }
        vb.tvWithdraw.setOnClickListener { app.handlers.ActionHandler(this, 13).invoke(it) }
    }

    /** Loads each time the page shows, so that it holds the server's balance after a withdrawal. */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) viewModel.load()
    }

    override fun invalidate() = withState(viewModel) { walletState ->
        vb.tvBalance.text = walletState.balance.toString()
        // A blank tag hides the tag view instead of showing empty text.
        vb.tvBalanceTag.visibility = if (walletState.balanceTag.isBlank()) View.GONE else View.VISIBLE
        vb.tvBalanceTag.text = walletState.balanceTag
    }
}
