/*
 * Turns one function object into many different UI callbacks: the integer key fixed at
 * construction picks a branch in invoke, which casts the captured object dv to the type that
 * branch expects and uses the call argument as a state, flag or position. Branches cover dialogs,
 * finishing screens, rendering tag detail and profile state, weather alerts, navigation to the
 * benefits tab and single or multi choice lists. Every branch returns Unit except key 5, which
 * returns a copied DiscoverState, and any key outside 0 to 15 opens the discover detail route.
 */
package app.ui.callbacks

import app.dispatch.AdRevenueHandler as RouterHelper
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.UpgradeDialog
import com.quadevik.livenews.base.drawabletollbox.DrawableBuilder
import com.quadevik.livenews.base.share.book.ShareNormalBookDialog
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.news.ShareNormalNewsDialog
import com.quadevik.livenews.base.ui.choicelist.CommonChoiceListView
import com.quadevik.livenews.base.ui.title.SearchTitleView
import com.quadevik.livenews.discover.detail.TagDetailFragment
import com.quadevik.livenews.discover.detail.TagDetailState
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.quadevik.livenews.discover.main.DiscoverState
import com.quadevik.livenews.discover.type.DiscoverTypeActivity
import com.quadevik.livenews.discover.type.ui.DiscoverTypeMenu
import com.quadevik.livenews.discover.weather.WeatherAlertDialogFragment
import com.quadevik.livenews.discover.weather.WeatherFragment
import com.quadevik.livenews.discover.weather.WeatherState
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.favorites.FavoritesListFragment
import com.quadevik.livenews.feed.notification.NotificationListFragment
import com.quadevik.livenews.login.fragment.ProfileBaseFragment
import com.quadevik.livenews.login.LoginViewState
import com.quadevik.livenews.main.MainFragment
import com.quadevik.livenews.payment.dialog.WithdrawSuccessDialog
import com.quadevik.livenews.payment.export.stat.PaymentStatEvent
import com.quadevik.livenews.user.me.MeFragment
import app.viewutils.hide
import app.viewutils.show
import toast.ToastUtils
import kotlin.random.Random
import kotlin.random.nextInt
import discover.TagDetailAd
import ub.submitItems

class DiscoverActionHandler(d: Any, @JvmField val key: Int) : (Any) -> Any {

    /**
     * Each key casts this value to a different type, so pairing a key with the wrong object fails
     * with a ClassCastException only when the callback runs.
     */
    @JvmField
    val dv = d

    /**
     * The data argument's type also depends on key, for example TagDetailState for 4, Boolean for
     * 11 and Int for 14.
     */
    override fun invoke(data: Any): Any {
        when (key) {
            0 -> {
                val d = dv as DiscoverTypeMenu
                d.onTypeClick?.invoke(NewsTagType.TagTypeMedia.tagType)
            }
            1 -> {
                val d = dv as UpgradeDialog
                if (d.onUpgrade != null) {
                    d.onUpgrade?.invoke()
                }
                if (d.autoDismiss) {
                    d.dismissDialog()
                }
            }
            2 -> {
                val d = dv as ShareNormalBookDialog
                d.shareTo(ShareChannel.FB, false)
            }
            3 -> {
                val d = dv as ShareNormalNewsDialog
                d.dismissSafely()
            }
            // Renders a full TagDetailState: an optional media or person tag header, then the list
            // items with up to two ads mixed in, then the follow, refresh, loading, footer and
            // empty views.
            4 -> {
                val state = data as TagDetailState
                val dv1 = dv as TagDetailFragment
                val displayList = ArrayList<Any>()

                state.tagItem?.let {
                    if (it.type == NewsTagType.TagTypeMedia.tagType
                        || it.type == NewsTagType.TagTypePerson.tagType) {
                        displayList.add(it)
                    }
                }

                // Ads are inserted into this copy rather than into state.list, so ad positions
                // count from the first list item and sit one row lower on screen when the tag
                // header is present.
                val temps =  ArrayList<Any>()
                if (state.list.isNotEmpty()) {
                    temps.addAll(state.list)
                }

                // Native ads go to a random position once enough items are loaded
                if (state.nativeAds.isNotEmpty() && temps.size >= 4) {
                    // The range is inclusive, so the first ad lands at index 2 or 3; with 5 items,
                    // inserting at 3 leaves 3 items before the ad and 2 after it.
                    val index: Int = Random.nextInt(2..3)
                    temps.add(index, TagDetailAd(state.nativeAds[0]))
                }

                // The size check runs after the first insertion, so 8 items plus the first ad give
                // 9 and qualify; index 9 then equals the size and appends the second ad at the
                // end.
                if (state.nativeAds.size >= 2 && temps.size >= 9) {
                    val index: Int = Random.nextInt(8..9)
                    temps.add(index, TagDetailAd(state.nativeAds[1]))
                }
                displayList.addAll(temps)
                dv1.adapter.submitItems(displayList)

                state.tagItem?.let {
                    dv1.binding!!.followView.setFollow(it.isFollowed)
                }

                dv1.binding!!.refreshLayout.setNoMoreData(state.noMoreLoading)

                // Refresh and load-more spinners are ended only once loading stops.
                if (!state.loading) {
                    dv1.binding!!.refreshLayout.finishRefresh()
                    dv1.binding!!.refreshLayout.finishLoadMore(true)
                }

                // The full-screen loading view appears only for a first load with no items; paging
                // with items already shown keeps it hidden.
                if (state.loading && state.list.isEmpty()) {
                    dv1.binding!!.loadingView.show()
                } else {
                    dv1.binding!!.loadingView.hide()
                }

                dv1.binding!!.footerView.visibility = if (state.showFooterView) View.VISIBLE else View.GONE
                // The empty view needs all three: not loading, nothing to display, including the
                // header, and no footer.
                dv1.binding!!.emptyView.visibility = if (state.loading.not() && displayList.isEmpty() && !state.showFooterView) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (dv1.binding!!.emptyView.visibility == View.VISIBLE) {
                    dv1.binding!!.emptyView.showEmpty(R.mipmap.ic_common_empty, R.string.common_no_feed)
                }
            }
            5 -> {
                val state = data as DiscoverState
                @Suppress("UNCHECKED_CAST")
                return state.copy(topTopics = DiscoverTopTopics(dv as ArrayList<Nothing>))
            }
            6 -> {
                val a = dv as DiscoverTypeActivity
                a.finish()
            }
            7 -> {
                // Joins every alert description with newlines, so the dialog receives an empty
                // string when there are no alerts, and shows it under the "warn" key.
                val state = data as WeatherState
                val warnDialog = WeatherAlertDialogFragment()
                val bundle = Bundle()
                var warnStr = ""
                val alerts = state.result?.alerts
                if (alerts != null) {
                    for (warn in alerts) {
                        if (warnStr.isEmpty()) {
                            warnStr += warn.description
                        } else {
                            warnStr += "\n" + warn.description
                        }
                    }
                }
                bundle.putString("warn", warnStr)
                warnDialog.arguments = bundle
                warnDialog.show((dv as WeatherFragment).childFragmentManager)
            }
            8 -> {
                val d = dv as FavoritesListFragment
                d.requireActivity().finish()
            }
            9 -> {
                val d = dv as NotificationListFragment
                d.requireActivity().finish()
            }
            10 -> {
                val state = data as LoginViewState
                val completeInformation = state.completeInformation
                val d = dv as ProfileBaseFragment
                // The avatar is loaded and given a 1 dp stroke in color_c80102 only when a URL is
                // present; name, profile and invite code are set in every case.
                if (completeInformation.url.isNotEmpty()) {
                    ImageLoader.loadImage(completeInformation.url, d.binding!!.avatarView, R.mipmap.ic_img_default)
                    d.binding!!.apply {
                        val context = d.requireContext()
                        val color = ContextCompat.getColor(d.requireContext(), R.color.color_c80102)
                        val db = DrawableBuilder()
                        db.properties.shape = 1
                        val strokeWidth = DisplayUtils.dp2px(context, 1f)
                        db.properties.strokeWidth = strokeWidth
                        db.properties.strokeColor = color
                        avatarView.background = db.build()
                    }
                }
                d.binding!!.nicknameView.text = completeInformation.nickName
                d.updateProfile(completeInformation)
                d.binding!!.inviteCodeView.text = completeInformation.inviteCode
            }
            // The loading indicator is hidden before either outcome, so it does not stay up after
            // a failure; success opens the benefits tab and failure shows a network error toast
            // for 1000.
            11 -> {
                val success = data as Boolean
                val d = dv as MainFragment
                d.hideLoading()
                if (success) {
                    ARouter.getInstance().build("/main/activity")
                        .withString("tab_name", "benefits")
                        .navigation()
                } else {
                    ToastUtils.makeText(d.requireActivity(), d.getString(R.string.network_error),
                        1000).show()
                }
            }
            // Navigation and the withdrawal click report run before the dialog is dismissed.
            12 -> {
                ARouter.getInstance().build("/main/activity")
                    .withString("tab_name", "benefits")
                    .navigation()
                val event = PaymentStatEvent(CommonEventValue.Action.CLICK)
                event.btn.set(PaymentStatEvent.Btn.WITHDRAWAL)
                event.status.set("success")
                event.report()
                (dv as WithdrawSuccessDialog).dismissSafely()
            }
            13 -> {
                val d = dv as MeFragment
                d.dialog.show(d.parentFragmentManager)
            }
            14 -> {
                // Data is the tapped row's adapter position; if no choice model carries that
                // position, nothing changes.
                val adapterPosition = data as Int
                val d = dv as CommonChoiceListView
                val item = d.choiceModels.firstOrNull {
                    it.adapterPosition == adapterPosition
                }
                if (item != null) {
                    val lastSelected = item.checked

                    // Type 1 toggles the item, otherwise only the tapped item stays checked
                    if (d.choiceType == 1) {
                        item.checked = !lastSelected
                        d.choiceAdapter.notifyDataSetChanged()
                        d.collectCheckedItems()
                    } else if (!lastSelected) {
                        d.choiceModels.forEach {
                            it.checked = it.adapterPosition == adapterPosition
                        }
                        d.choiceAdapter.notifyDataSetChanged()
                        d.collectCheckedItems()
                    }
                }
            }
            15 -> {
                (dv as SearchTitleView).getLocalClick()?.invoke()
            }
            else -> {
                // Fallback for every other key, which also needs dv to be a NewsTag.
                RouterHelper.buildPostcard("/discover/detail")
                    .withParcelable("extra_tag", dv as NewsTag)
                    .navigation()
            }
        }
        return Unit
    }
}
