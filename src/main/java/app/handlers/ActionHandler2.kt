package app.handlers

// import adapter.updateItems
import android.net.TrafficStats
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feed.ui.ClickAction
import app.task.model.ShareArticle
import app.viewutils.hide
import app.viewutils.show
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.local.location.ChooseLanguagesDialog
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.video.ShareBigVideoDialog
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.main.FeedMainFragment
// import com.quadevik.livenews.feed.offline.list.OfflineEntityItem
import com.quadevik.livenews.feed.offline.list.OfflineFragment
// import com.quadevik.livenews.feed.offline.list.OfflineMoreItem
// import com.quadevik.livenews.feed.offline.list.OfflineState2
// import com.quadevik.livenews.feed.offline.list.OfflineTitleItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import com.quadevik.livenews.main.city.views.CityScrollView
import com.quadevik.livenews.payment.wallet.WalletFragment
import com.quadevik.livenews.payment.wallet.WalletState
import com.quadevik.livenews.task.export.stat.TaskStatEvent
import com.quadevik.livenews.task.reward.NewUserRewardFragment
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.video.category.VideoCategoryAction
import com.quadevik.livenews.video.category.VideoCategoryListFragment
import com.quadevik.livenews.video.category.VideoCategoryState
import com.quadevik.livenews.video.category.VideoViewModel
import com.quadevik.livenews.video.download.DownloadVideoState
import com.quadevik.livenews.video.download.DownloadVideoViewModel
import com.quadevik.livenews.video.export.data.DownloadVideo
import router.buildPostcard
import com.alibaba.android.arouter.launcher.ARouter as ArouterService
// import traffic.TrafficSpeedMonitor
// import java.math.BigDecimal

/**
 * Dispatches on id. Each branch casts target and arg to the types it expects, and a mismatch
 * throws ClassCastException. Every id other than 0 through 10 is handled by the last branch.
 */
class ActionHandler2(
    val target: Any?,
    val id: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (id) {

            0 -> {
                // The cast only asserts that a View was clicked, and the view itself is not used.
                arg as View
                with(target as CityScrollView) {
                    val currActivity = AppUtils.currentActivity()
                    // No dialog is shown unless the current activity is a FragmentActivity, which
                    // also covers a null result.
                    if (currActivity !is FragmentActivity) return@with
                    val dialog = ChooseLanguagesDialog()
                    dialog.arguments = Bundle()
                    dialog.showDialog(currActivity.supportFragmentManager)
                }
            }

            1 -> {
                arg as View
                (target as ShareBigVideoDialog).shareVideo(ShareChannel.WHATSAPP, false)
            }

            // The Home list's retry button (HomeFeedCategoryListFragment's error view): the list loads anew.
            2 -> {
                arg as View
                val handler = target as HomeFeedCategoryListFragment
                handler.refresh(true)
            }

            3 -> {
                arg as CountryLangEntity
                val handler = target as FeedMainFragment
                handler.onCountryLangChanged()

                val bundle = Bundle()

                handler.childFragmentManager.setFragmentResult("key_news_refresh", bundle)
            }

            // Left out of the built copy: kind 4 renders the offline page on a layout the built one doesn't have: the
            // included layout_auto_download (switch_auto_download), layout_wifi_tip, layout_empty (tv_wifi_tip) and
            // layout_progress (tv_category, tv_total, tv_count, tv_speed, tv_time_left, progress_bar) where the built
            // FragmentOfflineBinding has switch_layout, tv_wifi_tip, progress_tv and empty_tv, and a download speed
            // (traffic.TrafficSpeedMonitor, exists nowhere) the built page doesn't show. Its rows (OfflineTitleItem,
            // OfflineEntityItem, OfflineMoreItem) are built: OfflineFragment.invalidate renders them the same way.
            /*
            4 -> {
                arg as OfflineState2
                val handler = target as OfflineFragment

                val binding = handler.vb
                binding.layoutAutoDownload.switchAutoDownload.isChecked = arg.isWifiAutoDownload
                // The Wi-Fi tip is shown in both the list and the empty layout only while
                // auto-download is off.
                if (arg.isWifiAutoDownload) {
                    binding.layoutWifiTip.root.hide()
                    binding.layoutEmpty.tvWifiTip.hide()
                } else {
                    binding.layoutWifiTip.root.show()
                    binding.layoutEmpty.tvWifiTip.show()
                }

                val adapter = handler.adapter

                val offlineItems = mutableListOf<Any>().apply {
                    // Each category contributes a title row, one row per download, then a "more"
                    // row carrying the count. "Tech" with 3 downloads yields 5 rows.
                    for ((title, list) in arg.offlineNewsMap) {
                        add(OfflineTitleItem(title))
                        list.forEach { down ->
                            add(OfflineEntityItem(down, title))
                        }
                        add(OfflineMoreItem(title, list.size))
                    }
                }
                adapter.updateItems(offlineItems)
                // Even a category with no downloads adds a title and a "more" row, so the list is
                // empty only when the map has no categories at all.
                if (offlineItems.isEmpty()) {
                    binding.layoutEmpty.root.show()
                    binding.btnEdit.isEnabled = false
                    binding.btnEdit.alpha = 0.6f
                } else {
                    binding.layoutEmpty.root.hide()
                    binding.btnEdit.isEnabled = true
                    binding.btnEdit.alpha = 1f
                }

                if (arg.isStartDowning) {
                    binding.layoutProgress.root.show()

                    val forYou = handler.getString(R.string.news_for_you)

                    // An empty current category falls back to the "for you" label.
                    val title = arg.currentDownloadCategory.run {
                        if (isNotEmpty()) this else forYou
                    }
                    binding.layoutProgress.tvCategory.text = handler.getString(R.string.offline_download_category, title)
                    val total = arg.downloadTotalCount
                    binding.layoutProgress.tvTotal.text = " / $total"
                    val currentItem = arg.downloadSuccessCount
                    binding.layoutProgress.tvCount.text = currentItem.toString()

                    // Download speed from the bytes received by this app since the previous update
                    val mTotalTrafficBytes = TrafficStats.getUidRxBytes(Process.myUid())
                    val timeNow = System.currentTimeMillis()
                    // The delta has to be taken before the baseline below is overwritten, or it
                    // would always be zero.
                    TrafficSpeedMonitor.deltaBytes = mTotalTrafficBytes - TrafficSpeedMonitor.lastTotalBytes
                    // Bytes are turned into kB, scaled to per second, then divided by the elapsed
                    // milliseconds. For example, 512000 bytes over 500 ms gives 512000 / 1024 =
                    // 500, then 500 * 1000 / 500.0 = 1000.0 kB/s.
                    val rTD = TrafficSpeedMonitor.deltaBytes / 1024 * 1000 / ((timeNow - TrafficSpeedMonitor.lastTimeMillis) * 1.0)
                    // Rounds half up to two decimals for display, e.g. 12.3456 becomes 12.35.
                    val showValue = BigDecimal(rTD).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()

                    // Both baselines move forward only after the speed is computed, so the next
                    // update measures only the bytes and time since this one.
                    TrafficSpeedMonitor.lastTotalBytes = mTotalTrafficBytes
                    TrafficSpeedMonitor.lastTimeMillis = timeNow

                    binding.layoutProgress.tvSpeed.text = "$showValue kB/s"

                    val leftTime = ((total - currentItem).toInt() * total) / total
                    binding.layoutProgress.tvTimeLeft.text = "${leftTime}s ${handler.getString(R.string.common_left)}"

                    // Multiplying by 1.0 forces floating-point division before scaling. For
                    // example, 3 of 8 gives 0.375 * 100 = 37.
                    binding.layoutProgress.progressBar.progress = ((currentItem * 1.0 / total) * 100).toInt()
                } else {
                    binding.layoutProgress.root.hide()
                }
            }

            */

            5 -> {
                arg as View
                val handler = target as OfflineSettingFragment
                handler.requireActivity().finish()
            }

            6 -> {
                val walletState = arg as WalletState
                (target as WalletFragment).vb.tvBalance.text = walletState.balance.toString()
                with(target.vb.tvBalanceTag) {
                    // A blank tag, whether empty or whitespace only, hides the tag view instead of
                    // showing empty text.
                    if (!walletState.balanceTag.isBlank()) {
                        show()
                        text = walletState.balanceTag
                    } else {
                        hide()
                    }
                }
            }

            7 -> {
                arg as View
                (target as NewUserRewardFragment).let {
                    // The click is reported every time, while the login screen opens only for a
                    // user who is not logged in.
                    val event = TaskStatEvent(CommonEventValue.Action.CLICK)
                    event.btn.set(TaskStatEvent.Btn.SIGN_UP)
                    event.status.set(1)
                    event.source.set("activity")
                    event.report()
                    val loginService = it.loginService
                    if (!loginService.isLoggedIn(it.requireContext())) {
                        ArouterService.getInstance().build("/login/main")
                            .withString("extra_from", "/reward/new")
                            .navigation()
                    }
                }
            }

            8 -> {
                arg as View
                val handler = target as ShareArticle

                buildPostcard("/news/detail")
                    .withString("extra_news_id", handler.newsId)
                    .withString("extra_from", RecommendFeedbackStatEvent.From.TASK_SHARE.value)
                    .withString("extra_rec_id", handler.recId)
                    .navigation()

                // Reported after navigation has been requested, on every click.
                val event = TaskStatEvent(CommonEventValue.Action.CLICK)
                event.btn.set(TaskStatEvent.Btn.SHARE_NEWS)
                event.status.set(1)
                event.report()
            }

            // The video list's state when it came back empty: the ad flags go back and one ad is asked for
            // (loadFlags, sendAction and items are the built list's adRequestFlags, dispatch and videoList).
            9 -> {
                arg as VideoCategoryState
                // Flags are reset and ads requested only when the category list comes back empty.
                if (arg.items.isEmpty()) {
                    val handler = target as VideoCategoryListFragment
                    handler.loadFlags[0] = false
                    handler.loadFlags[1] = false
                    handler.viewModel.sendAction(VideoCategoryAction.GetNativeAds(1, false))
                }
            }

            // The download page's edit icon: every row into edit mode, its delete button shown (videos, isEditMode and
            // dispatch are the built state's list, DownloadVideo.underEdit and the view model's setState).
            10 -> {
                arg as DownloadVideoState
                val handler = target as DownloadVideoViewModel
                val downloadVideo = arg.videos
                // Put every downloaded video into edit mode
                val list: MutableList<DownloadVideo> = mutableListOf<DownloadVideo>().apply {
                    for (video in downloadVideo) {
                        add(video.copy(isEditMode = true))
                    }
                }
                handler.dispatch(ClickAction(list, 15))
            }

            else -> {
                arg as View
                target as MessageInfoV2
                buildPostcard("/news/detail")
                    .withString("extra_news_id", target.newsId)
                    .withString("extra_from", RecommendFeedbackStatEvent.From.MESSAGE.value)
                    .navigation()
            }
        }
    }
}

// Kind 9 under the video list's built names.
private val VideoCategoryListFragment.loadFlags get() = adRequestFlags
private fun VideoViewModel.sendAction(action: VideoCategoryAction) = dispatch(action)
private val VideoCategoryState.items get() = videoList

// Kind 10 under the download page's built names.
private val DownloadVideoState.videos get() = list
private fun DownloadVideo.copy(isEditMode: Boolean) = copy(underEdit = isEditMode)
private fun DownloadVideoViewModel.dispatch(reducer: Function<Any?>) = setState(reducer)
