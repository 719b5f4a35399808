/*
 * Routes one argument to one of several screen handlers chosen by caseIndex. These handlers page a
 * country-language list into a dialog, save offline download choices, refresh or open pages, copy
 * wallet figures into state, place native ads into a book feed and time its loads, show a reward
 * ad, handle withdrawal and reply clicks, look up a regex group and open a news detail. Each case
 * casts target, and often value, to the type it needs, so a mismatched pair throws
 * ClassCastException. Only cases 8 and 14 return a computed value. The others, and any unlisted
 * index such as 2, 3, 4 or 13, return Unit.
 */
package app.handlers

import app.callbacks.FragmentCallback
import app.viewutils.hide
import app.viewutils.show
import com.alibaba.android.arouter.launcher.ARouter as ArouterService
import router.buildPostcard
import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem
import bookitem.NativeAdItem
import com.fenmero.ads.admob.AdUnitRegistry
import com.fenmero.ads.admob.RewardAdManager
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.local.location.ChooseLanguagesDialog
import com.quadevik.livenews.base.local.location.CountryLanguagesState
import com.quadevik.livenews.feed.offline.manager.DownloadConfig
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import com.quadevik.livenews.feed.offline.setting.OfflineSettingEvent
import com.quadevik.livenews.feed.offline.setting.OfflineSettingState
import com.quadevik.livenews.feed.offline.setting.OfflineSettingViewModel
import com.quadevik.livenews.feed.stat.OfflineDownloadType
import com.quadevik.livenews.feed.stat.OfflineStatEvent
import com.quadevik.livenews.feed.search.list.articles.ArticlesFragment
import com.quadevik.livenews.base.R
import com.quadevik.livenews.main.MainActivity
import com.quadevik.livenews.payment.wallet.WalletState
import com.quadevik.livenews.story.book.HomeFragment
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.quadevik.livenews.story.reader.main.BookReaderRewardCallback
import com.quadevik.livenews.story.reader.main.prepareReward
import com.quadevik.livenews.story.stat.StoryHomeStatEvent
import com.quadevik.livenews.task.export.stat.TaskStatEvent
import com.quadevik.livenews.task.reward.NewUserRewardFragment
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.user.export.data.WalletInfo
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment
import toast.ToastUtils

// Single-argument callback; caseIndex selects the behaviour and target is the captured receiver.
class DispatchLambda(
    val target: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Cases 6, 7, 10, 11, 12 and 15 never read value, so any argument works for them.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        1 -> {
            val state = value as CountryLanguagesState
            System.currentTimeMillis()
            val dialog = target as ChooseLanguagesDialog
            dialog.startTime
            // The end index grows ten entries per page, so the list shows everything up to the
            // current page: page 1 gives 10 and page 3 gives 30. Page 0 gives an empty list, and a
            // negative page makes subList throw.
            val end = (state.page - 1) * 10 + 10
            // The list's own size bounds the last page, so its last entry is listed too.
            val listSize = state.countryLangConfigs.size
            // With 23 configs on page 3, end 30 is cut to 23, so subList(0, 23) stays in range.
            dialog.adapter.update(state.countryLangConfigs.subList(0, end.coerceAtMost(listSize)))
            // The empty view is only ever shown here, never hidden, while the loading view below
            // is hidden on both outcomes.
            if (!state.result) {
                dialog.binding.emptyView.show()
            }
            dialog.binding.loadingView.hide()
            Unit
        }
        5 -> {
            val state = value as OfflineSettingState
            // With no categories the whole case does nothing: no config, no Finish event and no
            // stat.
            if (state.categories.isNotEmpty()) {
                val category = ArrayList<String>()
                for (item in state.categories) {
                    // Chosen category names are kept in the order the state lists them.
                    if (item.isChoose) category.add(item.category)
                }
                // Only the first chosen count is used. If none is chosen, or the chosen one is 0,
                // nothing is saved or reported.
                val count = state.chooseCountList.firstOrNull { it.isChoose }?.count ?: 0
                if (count != 0) {
                    // The download config is set before Finish is posted and before the stat is
                    // reported.
                    OfflineDownloadManager.settingsEntity = DownloadConfig(category, count)
                    (target as OfflineSettingViewModel).dispatch(OfflineSettingEvent.Finish)
                    OfflineStatEvent(OfflineStatEvent.Action.DOWNLOAD).apply {
                        downloadType = OfflineDownloadType.SETTINGS
                        // The list is reported as its toString form, for example "[sports, tech]".
                        categoryList = category.toString()
                        this.count = count
                    }.report()
                }
            }
            Unit
        }
        6 -> {
            (target as ArticlesFragment).binding!!.refreshLayout.autoRefresh()
            Unit
        }
        7 -> {
            (target as MainActivity).openPage("city_choose")
            Unit
        }
        8 -> {
            // Builds a new state with the three wallet figures taken from target, and every other
            // field keeps the old state's value.
            val info = target as WalletInfo
            (value as WalletState).copy(
                remainCoins = info.remainCoins,
                todayCoins = info.todayCoins,
                remainDollar = info.remainDollar
            )
        }
        9 -> {
            val state = value as HomeState
            val books = state.books
            // The ad replacements go into this new list, so state.books itself is left unchanged.
            val mutableBooks = ArrayList<DiffItem>()
            mutableBooks.addAll(books)
            // Native ads replace the items at fixed slots 2, 9 and 15
            if (mutableBooks.size > 3 && state.nativeAds.isNotEmpty()) {
                val adPosition = 2
                val adItem = NativeAdItem(state.nativeAds[0])
                mutableBooks[adPosition] = adItem
            }
            if (mutableBooks.size > 9 && state.nativeAds.size > 1) {
                val adPosition = 9
                val adItem = NativeAdItem(state.nativeAds[1])
                mutableBooks[adPosition] = adItem
            }
            if (mutableBooks.size > 15 && state.nativeAds.size > 2) {
                val adPosition = 15
                val adItem = NativeAdItem(state.nativeAds[2])
                mutableBooks[adPosition] = adItem
            }
            val fragment = target as HomeFragment
            when {
                // An empty new list never clears a list already on screen; only the footer is
                // updated, using the old item count.
                fragment.adapter.itemCount > 0 && mutableBooks.isEmpty() -> {
                    val itemCount = fragment.adapter.itemCount
                    fragment.binding!!.refreshLayout.updateFooter(false, itemCount)
                }
                else -> {
                    val loadingView = fragment.binding!!.refreshLayout
                    val isRefreshing = state.hasMore
                    // Load-more is enabled exactly when the state says more books exist.
                    loadingView.setEnableLoadMore(isRefreshing)
                    fragment.adapter.update(mutableBooks, commitCallback = FragmentCallback(fragment, 3))
                    // The footer is only updated once no refresh is running, and its count
                    // includes the ad slots.
                    if (!state.isRefreshing) {
                        val itemCount2 = mutableBooks.size
                        fragment.binding!!.refreshLayout.updateFooter(state.isError, itemCount2)
                    }
                    // Duration is measured from fragment.lastLoadTime. Resetting the action to
                    // NONE and the time to 0 means each load is reported once, and it also stops
                    // the next check from firing in the same call.
                    if (fragment.statAction == StoryHomeStatEvent.Action.INIT) {
                        val currentTime = System.currentTimeMillis()
                        val initTime = fragment.lastLoadTime
                        val duration = currentTime - initTime
                        // books.size equals mutableBooks.size, because ads replace items rather
                        // than add them.
                        val bookCount = books.size
                        StoryHomeStatEvent(StoryHomeStatEvent.Action.INIT).apply {
                            this.bookCount.set(bookCount)
                            this.duration.set(duration)
                        }.send()
                        fragment.statAction = StoryHomeStatEvent.Action.NONE
                        fragment.lastLoadTime = 0L
                    }
                    if (fragment.statAction == StoryHomeStatEvent.Action.ACTION_REFRESH || fragment.statAction == StoryHomeStatEvent.Action.ACTION_MORE) {
                        val currentTime2 = System.currentTimeMillis()
                        val initTime2 = fragment.lastLoadTime
                        val duration2 = currentTime2 - initTime2
                        val bookCount2 = books.size
                        // The event reuses the fragment's current action, so refresh and load-more
                        // are told apart in the stat.
                        StoryHomeStatEvent(fragment.statAction).apply {
                            bookCount.set(bookCount2)
                            this.duration.set(duration2)
                        }.send()
                        fragment.statAction = StoryHomeStatEvent.Action.NONE
                        fragment.lastLoadTime = 0L
                    }
                }
            }
            Unit
        }
        10 -> {
            val fragment = target as BookReaderFragment
            // prepareReward runs before the ad manager is asked to show an ad.
            fragment.prepareReward()
            RewardAdManager.getInstance().showIfNativeAdReady(
                fragment.requireActivity(),
                AdUnitRegistry.getAdUnits(),
                BookReaderRewardCallback(fragment, 1)
            )
            Unit
        }
        11 -> {
            // A status 1 click is reported on every tap. A logged-in user also gets a status 2
            // report below, so that tap sends two events.
            TaskStatEvent(CommonEventValue.Action.CLICK).apply {
                btn.set(TaskStatEvent.Btn.WITHDRAWAL)
                status.set(1)
                source.set("activity")
            }.report()
            val fragment = target as NewUserRewardFragment
            if (!fragment.loginService.isLoggedIn(fragment.requireContext())) {
                // A user who is not logged in goes to login, with "/reward/new" passed as the
                // origin.
                ArouterService.getInstance().build("/login/main").withString("extra_from", "/reward/new").navigation()
            } else {
                TaskStatEvent(CommonEventValue.Action.CLICK).apply {
                    btn.set(TaskStatEvent.Btn.WITHDRAWAL)
                    status.set(2)
                    source.set("activity")
                }.report()
                ArouterService.getInstance().build("/payment/payout").navigation()
            }
            Unit
        }
        12 -> {
            val fragment = target as MessageReplyFragment
            val replyContent = fragment.binding!!.input.text.toString()
            when {
                // Empty input is silently ignored. 500 characters are accepted, and 501 only shows
                // the limit toast.
                replyContent.isEmpty() -> Unit
                replyContent.length > 500 -> ToastUtils.show(R.string.news_comment_content_exceeds_limit)
                // All three ids must be set. If any is null, nothing is sent and no message is
                // shown.
                fragment.replyToId != null && fragment.newsId != null && fragment.commentId != null ->
                    fragment.viewModel.replyComment(replyContent, replyUid = fragment.replyToId!!, newsId = fragment.newsId!!, commentId = fragment.commentId!!)
            }
            Unit
        }
        // Group of a regex match by index; null when the group took no part in the match
        14 -> (target as MatchGroupCollection)[value as Int]
        15 -> {
            // Opens the detail page for the message's news item and tags the visit as coming from
            // messages.
            buildPostcard("/news/detail")
                .withString("extra_news_id", (target as MessageInfoV2).newsId)
                .withString("extra_from", RecommendFeedbackStatEvent.From.MESSAGE.value)
                .navigation()
            Unit
        }
        else -> Unit
    }
}
