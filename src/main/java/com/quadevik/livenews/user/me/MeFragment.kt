/*
 * Clicks are wired once in initViews through entry and route, which both report the button first
 * and only then check sign-in. loadData first resets the header, coins and message label to
 * signed-out defaults on the main thread, then, for a signed-in user, starts two independent
 * requests on the view's lifecycle scope, one for the wallet and one for the unread count.
 * Becoming visible reloads everything, and so does signing out. The invite entry fetches the
 * invitation before any dialog appears.
 */
package com.quadevik.livenews.user.me

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.feed.ui.ClickAction
import app.network.Result2
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.share.data.ShareLinkSource
import com.quadevik.livenews.base.share.dialog.BottomShareDialog2
import com.quadevik.livenews.databinding.FragmentMeBinding
import com.quadevik.livenews.feed.favorites.FavoritesActivity
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.setting.about.AboutActivity
import com.quadevik.livenews.setting.feedback.FeedbackActivity
import com.quadevik.livenews.user.export.UserService
import com.quadevik.livenews.user.message.MessageActivity
import com.quadevik.livenews.user.message.fetchUnreadCount
import com.quadevik.livenews.user.stat.MePageStatEvent
import http.HttpServiceDelegate
import kotlinx.coroutines.launch
import user.api.UserApi

/**
 * The Me tab: the signed-in user (or the sign-in entry), the coin balance and today's income, the
 * unread messages, and the entries of the user's pages, each reported as a [MePageStatEvent] click.
 * The entries of the user's own account open the sign-in first when nobody is signed in. Dark mode
 * opens [DarkModeDialog], its option handled by ClickAction kind 12.
 */
class MeFragment : BaseFragment<FragmentMeBinding>() {

    /**
     * Resolved through ARouter on first use, which is the first click or the first loadData.
     */
    private val loginService: LoginService by lazy { ARouter.getInstance().navigation(LoginService::class.java) }

    private val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }

    /**
     * userApi is a function, called as userApi() at each use rather than held as an instance.
     */
    private val userApi: () -> UserApi by HttpServiceDelegate(UserApi::class.java)

    /** The invite share dialog last shown (DiscoverActionHandler kind 13 shows it again). */
    var dialog = BottomShareDialog2()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMeBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Signed in, a tap on the name does nothing, and it is never reported.
        binding.meName.setOnClickListener { if (!loginService.isLoggedIn(requireContext())) ARouter.getInstance().build("/login/main").navigation() }
        route(binding.meBalance, MePageStatEvent.Btn.BALANCE, "/payment/wallet", true)
        route(binding.meWallet, MePageStatEvent.Btn.WALLET, "/payment/wallet", true)
        route(binding.meIncome, MePageStatEvent.Btn.INCOME, "/payment/wallet", true)
        route(binding.meWithdraw, MePageStatEvent.Btn.MY_WITHDRAW, "/payment/payout", true)
        route(binding.meTask, MePageStatEvent.Btn.TASK, "/reward/main", true)
        entry(binding.meInvite, MePageStatEvent.Btn.INVITE_FRIEND, true) { showInvite(it) }
        // Messages and notifications open the same MessageActivity.
        entry(binding.meMessage, MePageStatEvent.Btn.MESSAGE, true) { open(it, MessageActivity::class.java) }
        entry(binding.meNotification, MePageStatEvent.Btn.NOTIFICATION, true) { open(it, MessageActivity::class.java) }
        route(binding.meOffline, MePageStatEvent.Btn.OFFLINE_READ, "/news/offline/main", false)
        route(binding.meDownload, MePageStatEvent.Btn.DOWNLOAD, "/video/download", false)
        entry(binding.meFavorites, MePageStatEvent.Btn.FAVORITES, false) { open(it, FavoritesActivity::class.java) }
        // Dark mode is neither reported nor gated on sign-in, and its dialog is shown on the
        // parent fragment manager.
        binding.meDarkMode.setOnClickListener { DarkModeDialog().apply { viewModel = ClickAction(this@MeFragment, 12) }.show(parentFragmentManager) }
        route(binding.meSettings, MePageStatEvent.Btn.SETTINGS, "/setting/main", false)
        entry(binding.meFeedback, MePageStatEvent.Btn.FEEDBACK, false) { open(it, FeedbackActivity::class.java) }
        entry(binding.meAbout, MePageStatEvent.Btn.ABOUT, false) { open(it, AboutActivity::class.java) }
        binding.meLogout.setOnClickListener {
            // Reported before the sign-out, while the user is still known; both services are told,
            // then the page is read again so the header drops the old account.
            report(MePageStatEvent.Btn.LOGOUT)
            loginService.performLogout()
            userService.logout()
            loadData(true)
        }
    }

    /** A click on [view] reports [btn] and runs [open]; with [needsLogin], the sign-in opens instead while nobody is signed in. */
    private fun entry(view: View, btn: MePageStatEvent.Btn, needsLogin: Boolean, open: (FragmentActivity) -> Unit) {
        view.setOnClickListener {
            // The click is reported even when the sign-in opens instead of the page.
            report(btn)
            if (needsLogin && !loginService.isLoggedIn(requireContext())) ARouter.getInstance().build("/login/main").navigation()
            else open(requireActivity())
        }
    }

    /** An entry that opens [path]; the sign-in, when it comes first, goes on to [path]. */
    private fun route(view: View, btn: MePageStatEvent.Btn, path: String, needsLogin: Boolean) {
        view.setOnClickListener {
            report(btn)
            // E.g. a balance tap while signed out builds "/login/main" with extra_to
            // "/payment/wallet"; entries with needsLogin false always go straight to their path.
            if (!needsLogin || loginService.isLoggedIn(requireContext())) ARouter.getInstance().build(path).navigation()
            else ARouter.getInstance().build("/login/main").withString("extra_to", path).navigation()
        }
    }

    /**
     * A plain Intent with no extras, started from this fragment.
     */
    private fun open(activity: FragmentActivity, page: Class<*>) = startActivity(Intent(activity, page))

    /** The invite share dialog with the user's invitation link from the server. */
    private fun showInvite(activity: FragmentActivity) {
        // Runs on the fragment's own lifecycle scope, not the view's, and shows on the activity
        // captured at click time.
        lifecycleScope.launch {
            // A failed request or a missing payload shows nothing at all.
            val invite = (userApi().fetchInviteInfo() as? Result2.Success)?.value?.data ?: return@launch
            // The new dialog replaces the field before it is shown, so the field always holds the
            // latest one.
            BottomShareDialog2().apply {
                shareCommonLink = invite.inviteUrl
                // The invite URL serves as both the common link and the deep link, and the invite
                // code becomes the share text.
                shareDeeplink = invite.inviteUrl
                shareText = invite.inviteCode
                inviteCount = invite.invitedCount
                shareSource = ShareLinkSource.InviteShare.source
                shareImageUrl = "https://cdn.app.example/logo.png"
            }.also { dialog = it }.show(activity.supportFragmentManager)
        }
    }

    private fun report(btn: MePageStatEvent.Btn) {
        // A fresh CLICK event each time, with the button set on its btn field.
        MePageStatEvent(CommonEventValue.Action.CLICK).apply { this.btn.set(btn) }.report()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The view check keeps loadData, which writes to binding, from running before the view
        // exists or after it is gone.
        if (visible && view != null) loadData(true)
    }

    override fun loadData(force: Boolean) {
        val loggedIn = loginService.isLoggedIn(requireContext())
        // Every field is reset before any request, so values from a previous account or load never
        // linger; the coins read "0" until the wallet answers.
        binding.meName.text = if (loggedIn) loginService.getNickname() else getString(R.string.me_sign_in)
        ImageLoader.load(if (loggedIn) loginService.getAvatar() else null, binding.meAvatar)
        binding.meLogout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.meCoins.text = "0"
        binding.meTodayCoins.text = getString(R.string.me_today_coins, 0)
        binding.meMessage.text = getString(R.string.me_message)
        // Signed out, the page stops at these defaults and sends no request.
        if (!loggedIn) return
        viewLifecycleOwner.lifecycleScope.launch {
            val wallet = userService.fetchUserInfo() ?: return@launch
            // The wallet is stored even when the view has gone by the time it arrives; a null
            // answer leaves the zeros shown.
            userService.setWalletInfo(wallet)
            // The suspending fetch may outlive the view, so it is checked before binding is
            // touched.
            if (view == null) return@launch
            binding.meCoins.text = wallet.remainCoins.toString()
            binding.meTodayCoins.text = getString(R.string.me_today_coins, wallet.todayCoins)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs alongside the wallet request; 0, which is also what a failed count returns,
            // keeps the plain label, and e.g. 3 shows me_message_unread with 3.
            val unread = fetchUnreadCount()
            if (view == null || unread == 0) return@launch
            binding.meMessage.text = getString(R.string.me_message_unread, unread)
        }
    }
}
