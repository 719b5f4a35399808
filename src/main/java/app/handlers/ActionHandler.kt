/*
 * Routes one-argument UI callbacks to handlers for several screens. Each ActionHandler pairs a
 * receiver object with an integer caseId, and invoke casts both the receiver and the incoming
 * value to the types that case expects before acting. The cases include click handlers that
 * navigate through ARouter routes or RouteNavigator, state observers that redraw a screen or react
 * to side effects, and one state reducer. Most cases return Unit, but case 3 passes through the
 * result of MoreMenuView.handleMoreClick and the else branch returns a new WelfareState. A caseId
 * that does not match the receiver or value types throws ClassCastException at the cast.
 */
package app.handlers

import adapter.AdapterUpdater
import androidx.room.coroutines.e_2
import com.alibaba.android.arouter.launcher.ARouter as ArouterService
import com.fenmero.ads.admob.AdmobAdView
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.CommonDialog
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.video.ShareBigVideoDialog
import com.quadevik.livenews.base.ui.interact.InteractCallback
import com.quadevik.livenews.base.ui.interact.MoreMenuView
import com.quadevik.livenews.discover.detail.TagDetailViewModel
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.feed.channel.NewsChannelDialog
import com.quadevik.livenews.feed.detail.comment.CommentReplyFragment
import com.quadevik.livenews.feed.detail.comment.CommentState
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.feed.offline.setting.OfflineSettingEvent
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import com.quadevik.livenews.login.LoginCancelled
import com.quadevik.livenews.login.LoginIntent
import com.quadevik.livenews.login.LoginSkipped
import com.quadevik.livenews.login.LoginSuccess
import com.quadevik.livenews.login.LoginViewModel
import com.quadevik.livenews.login.activity.LoginActivity
import com.quadevik.livenews.login.fragment.LoginMainFragment
import com.quadevik.livenews.login.fragment.ProfileBaseFragment
import com.quadevik.livenews.main.MainFragment
import com.quadevik.livenews.main.city.ChooseCityFragment
import com.quadevik.livenews.discover.main.DiscoverSideEffect2
import com.quadevik.livenews.main.city.views.CityScrollView
import com.quadevik.livenews.payment.payout.PayoutFragment
import com.quadevik.livenews.payment.payout.PayoutState
import com.quadevik.livenews.payment.wallet.WalletFragment
import com.quadevik.livenews.task.export.TaskSignInBean
import com.quadevik.livenews.task.reward.NewUserRewardFragment
import com.quadevik.livenews.task.welfare.WelfareState
import com.airbnb.mvrx.withState
import payoutitem.ProductListItem
import payoutitem.WalletBalanceItem
import app.dispatch.RouteNavigator
import signin.SignInAdReward
import app.viewutils.hide
import app.viewutils.show
import android.content.Intent
import android.view.View

/**
 * Shared callback: [caseId] selects which handler below runs, each against [receiver].
 */
class ActionHandler(
    @JvmField val receiver: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * caseId is fixed at construction, so one instance always runs the same branch. Any caseId
     * without its own branch, including negative values and values above 14, falls into the else
     * reducer at the end.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                val city = value as DiscoverCity
                val view = receiver as CityScrollView
                // The safe call skips the click when no listener is set. The city is passed along
                // with the view's current selectionKey.
                view.onCityClick?.invoke(view.selectionKey, city)
                Unit
            }
            5 -> {
                val cbPriv = value as View
                with(receiver as News) {
                    // Without a publisher nothing navigates and the click is dropped. Otherwise
                    // the publisher is wrapped as a media-type NewsTag so the discover detail
                    // route receives it as a tag, and the three trailing zeros fill the remaining
                    // constructor arguments.
                    publisher?.let {
                        val newsTag = NewsTag(
                            it.mediaId,
                            it.name,
                            NewsTagType.TagTypeMedia.tagType,
                            it.logo,
                            it.desc,
                            it.followStatus,
                            0,
                            0,
                            0
                        )
                        ArouterService.getInstance()
                        // The tag travels as the Parcelable extra named extra_tag, so the detail
                        // screen must read that same key.
                        ArouterService.getInstance().build("/discover/detail")
                            .withParcelable("extra_tag", newsTag)
                            .navigation()
                    }
                }
                Unit
            }
            1 -> {
                val vw = value as View
                (receiver as AdmobAdView).onAdViewClick()
                Unit
            }
            2 -> {
                val cbPriv = value as View
                // Shares through ShareChannel.FB with false as the second argument. The clicked
                // view is cast but not otherwise used.
                val shareChannel = ShareChannel.FB
                (receiver as ShareBigVideoDialog).shareVideo(shareChannel, false)
                Unit
            }
            3 -> {
                val vw = value as View
                // This branch returns whatever handleMoreClick returns instead of Unit.
                MoreMenuView.handleMoreClick(receiver as MoreMenuView)
            }
            4 -> {
                val invokeHelperInText = value as List<*>
                (receiver as TagDetailViewModel).setState(
                    androidx.room.b_2(invokeHelperInText, 5)
                )
                Unit
            }
            // Waits here: kind 6 (a comment's replies page renders its state: the parent comment bound to a header
            // view, a scroll to a target reply, commentitems.ReplyListItems.HEADER and the replies) stays out of the
            // built copy: the built CommentReplyFragment shows the parent as a list row and its CommentState has no
            // target reply; ReplyListItems exists nowhere. Its text is in the first commit.
            7 -> {
                val buttonFrame = value as View
                // The dialog is attached to the fragment's childFragmentManager, not to the
                // activity's manager.
                NewsChannelDialog().show(
                    (receiver as FeedMainFragment).childFragmentManager
                )
                Unit
            }
            8 -> {
                val vw = value as OfflineSettingEvent
                // Every other OfflineSettingEvent is ignored. The result code 100 is set before
                // finish because Android only delivers an activity result that is set before the
                // activity finishes.
                if (vw == OfflineSettingEvent.Finish) {
                    val fragment = receiver as OfflineSettingFragment
                    fragment.requireActivity().setResult(100)
                    fragment.requireActivity().finish()
                }
                Unit
            }
            9 -> {
                val cbPriv = value as BaseEffect
                val pre = receiver as LoginActivity
                // Only three effect types are handled here, and any other BaseEffect passes
                // through with no action.
                when (cbPriv) {
                    is LoginCancelled -> {
                        // Cancelling shows LoginMainFragment with false as the last flag, while
                        // LoginSkipped below shows ProfileBaseFragment with true.
                        LoginActivity.showFragment(
                            pre,
                            LoginMainFragment::class.qualifiedName,
                            LoginMainFragment::class.java,
                            false
                        )
                    }

                    is LoginSuccess -> {
                        pre.userService.logout()
                        pre.paymentService.loadFirstFrameData()
                        // loginSucceeded is set before the dialog, refresh or finish step below,
                        // so it is already true whichever of those paths runs.
                        pre.loginSucceeded = true

                        // The reward dialog needs all three conditions: a registration, a reward
                        // above zero, and the region rule enabled. For example, isReg true with
                        // regReward 0 skips the dialog and goes to the shouldRefresh check, and
                        // then to finish if shouldRefresh is false.
                        if (cbPriv.isReg && cbPriv.regReward > 0 && app.region.RegionRules.isRegionEnabled()) {
                            val regGivenReward = cbPriv.regReward
                            val commonDialog = CommonDialog.Builder()
                            commonDialog.title = pre.getString(R.string.reg_result_title)
                            commonDialog.confirmText = pre.getString(R.string.reg_result_confirm)
                            commonDialog.cancelText = pre.getString(R.string.withdraw_cancel)
                            // The reward amount is formatted into the reward_dialog_reg message
                            // string.
                            commonDialog.message = pre.getString(R.string.reward_dialog_reg, regGivenReward)
                            commonDialog.onConfirm = InteractCallback(pre, 3)
                            commonDialog.onCancel = e_2(pre, 2)
                            // Showing the dialog replaces the refresh and finish paths. What
                            // follows confirm or cancel depends on the two callbacks built from
                            // pre above.
                            commonDialog.build().showDialog(pre.supportFragmentManager, "CommonDialog")
                        } else if (cbPriv.shouldRefresh) {
                            (pre.viewModelLazy.value as LoginViewModel)
                                .handleAction(LoginIntent.Refresh)
                        } else {
                            pre.finish()
                        }
                    }

                    is LoginSkipped -> {
                        LoginActivity.showFragment(
                            pre,
                            ProfileBaseFragment::class.qualifiedName,
                            ProfileBaseFragment::class.java,
                            true
                        )
                    }
                }
                Unit
            }
            10 -> {
                val vw = value as Boolean
                // The Boolean value is cast but not used. The intent uses the standard settings
                // action and package extra to open the system notification settings for the given
                // package.
                val arg = Intent()
                arg.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                arg.putExtra("android.provider.extra.APP_PACKAGE", "com.quadevik.livenews")
                (receiver as MainFragment).startActivity(arg)
                Unit
            }
            11 -> {
                val vw = value as Boolean
                val fragment = receiver as ChooseCityFragment
                // Repeats of the same boolean are dropped. For example, true followed by true runs
                // the state block once, and only a change such as true to false reaches it again.
                // lastValue is updated first so it always holds the last value that was sent on.
                if (fragment.lastValue == vw) {
                    Unit
                } else {
                    fragment.lastValue = vw
                    // withState reads the city view model's current state and hands it to
                    // DiscoverSideEffect2 together with the new flag and the fragment.
                    withState(fragment.cityViewModel(), DiscoverSideEffect2(1, vw, fragment))
                    Unit
                }
            }
            12 -> {
                val cbPriv = value as PayoutState
                val pre = receiver as PayoutFragment
                // binding!! throws if the view binding is null, so this observer must only run
                // while the fragment's view exists.
                pre.binding!!.loadingView.hide()
                // The balance row always comes first. The product row follows only when products
                // is not null, so the submitted list has one or two entries.
                val outArr = arrayListOf<Any>()
                outArr.add(
                    WalletBalanceItem(
                        cbPriv.coins,
                        cbPriv.amount,
                        cbPriv.currency
                    )
                )
                val products = cbPriv.products
                // With null products only the balance row is submitted, and the empty
                // view is left as it was.
                if (products != null) {
                    outArr.add(
                        ProductListItem(
                            cbPriv.coins,
                            cbPriv.paymentType,
                            products
                        )
                    )
                    // A product list that is empty but not null still adds the product row and
                    // also shows the empty view.
                    if (products.isEmpty()) {
                        pre.binding!!.emptyView.show()
                    } else {
                        pre.binding!!.emptyView.hide()
                    }
                }
                // The whole list is submitted again on every state change.
                pre.adapter.submitItems(outArr)
                Unit
            }
            13 -> {
                val cbPriv = value as View
                val loginService = (receiver as WalletFragment).loginService
                // A logged-out user is sent to the login screen with extra_to set to the payout
                // route. A logged-in user goes straight to payout through RouteNavigator.
                if (!loginService.isLoggedIn(AppUtils.getContext())) {
                    ArouterService.getInstance()
                    ArouterService.getInstance().build("/login/main")
                        .withString("extra_to", "/payment/payout")
                        .navigation()
                    Unit
                } else {
                    RouteNavigator.navigate("/payment/payout")
                    Unit
                }
            }
            14 -> {
                val cbPriv = value as View
                val pre = receiver as NewUserRewardFragment
                // Finishes the hosting activity rather than only removing the fragment.
                pre.requireActivity().finish()
                Unit
            }
            else -> {
                // This branch works as a reducer: it returns a copy of the incoming WelfareState
                // filled from the TaskSignInBean receiver, not Unit.
                val state = value as WelfareState
                val bean = receiver as TaskSignInBean
                // Any todaySignInState above zero counts as signed in today. For example, 1 gives
                // true, while 0 or a negative value gives false.
                val signedInToday = bean.todaySignInState > 0
                val continueSignInDays = bean.continueSignInDays
                val maxSignInDays = bean.maxSignInDays
                val totalSignInRewardCoins = bean.totalSignInRewardCoins
                val signInDays = bean.signInDays
                val adKey = bean.adKey
                val signInEarnCoins = bean.signInEarnCoins
                // Fields not named here keep their values from the incoming state. The ad reward
                // is rebuilt from 1, the bean's adKey and signInEarnCoins.
                state.copy(
                    signedIn = signedInToday,
                    signInList = signInDays,
                    continueSignInDays = continueSignInDays,
                    signInAdReward = SignInAdReward(1, adKey, signInEarnCoins),
                    maxSignInDays = maxSignInDays,
                    totalSignInRewardCoins = totalSignInRewardCoins
                )
            }
        }
    }
}
