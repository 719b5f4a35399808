package androidx.room
import viewholder.fragmentBinding

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.room.util.getColumnIndexOrThrow
import app.feed.ui.ClickAction

import feeditems.NewsAdItem
import databinding.ItemNewsHeadlineBinding
import com.alibaba.android.arouter.launcher.ARouter as Navigator
import viewholder.BindingViewHolder
import com.alibaba.android.arouter.launcher.ARouter as Router
import androidx.sqlite.SQLiteConnection as StatementPreparer
import app.viewutils.hide as gone
import app.viewutils.show as visible

import com.airbnb.mvrx.withState
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.local.location.LocationState
import com.quadevik.livenews.base.local.location.ChooseLanguagesDialog
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.video.ShareBigVideoDialog
import com.quadevik.livenews.dialog.RateDialog
import com.quadevik.livenews.discover.detail.TagDetailState
import com.quadevik.livenews.discover.main.DiscoverMainFragment
import com.quadevik.livenews.feed.detail.DetailEvent
import com.quadevik.livenews.feed.detail.comment.CommentFragment
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.offline.setting.AutoDownloadData
import com.quadevik.livenews.feed.offline.setting.CategoryListData
import com.quadevik.livenews.feed.offline.setting.ChooseCountData
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import com.quadevik.livenews.feed.offline.setting.OfflineSettingState
import com.quadevik.livenews.feed.offline.setting.downloadButton
import com.quadevik.livenews.feed.search.list.articles.ArticlesFragment
import com.quadevik.livenews.feed.search.list.articles.SearchNewsListState
import com.quadevik.livenews.feed.ui.NewsThreeImageView
import com.quadevik.livenews.main.city.views.CityScrollView
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.task.export.stat.TaskStatEvent
import com.quadevik.livenews.task.reward.NewUserRewardFragment
import com.quadevik.livenews.task.welfare.share.WelfareShareFragment
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.video.category.VideoCategoryState
import com.quadevik.livenews.video.download.DownloadVideoState
import com.quadevik.livenews.video.download.DownloadVideoViewModel
import diff.ItemDiffable as DiscoverItem
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.tencent.mmkv.MMKV

/** Runs one of several callbacks on [target], chosen by [switchId]. */
class b_2(
    val target: Any,
    val switchId: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (switchId) {
        0 -> (target as p0_2).call()
        // Kind 1: the city picker's current city row tapped (CityScrollView.setLocationClick).
        1 -> {
            (target as CityScrollView).clickCallback?.invoke()
            Unit
        }
        2 -> {
            (target as ChooseLanguagesDialog).viewModel.dispatch(LocationState.Failed(false))
            Unit
        }
        // Kind 3: the video share dialog's Messenger button.
        3 -> {
            (target as ShareBigVideoDialog).shareTo(ShareChannel.MESSENGER, false)
            Unit
        }
        // Kind 4: the rating dialog (dialog.RateDialog, written from this branch; nothing in the tree opens it).
        4 -> {
            val dialog = target as RateDialog
            MMKV.mmkvWithID("ad_local_data_livenews.app.config").encode("five_star_" + dialog.scene, 1)
            dialog.dismissDialog()
            Unit
        }
        5 -> (value as TagDetailState).copy(nativeAds = target as List<NativeAd>)
        6 -> {
            val visible = value as Boolean
            with(target as DiscoverMainFragment) {
                if (isAdded && visible) {
                    refreshFeed()
                }
                if (isAdded && isVisible && !hasShown) {
                    hasShown = true
                }
            }
        }
        // Kind 7: a selected headline row gets its mask (nothing in the tree selects a headline row).
        7 -> {
            val selected = value as Boolean
            if (selected) {
                val viewBinding = (target as BindingViewHolder<*>).binding as ItemNewsHeadlineBinding
                viewBinding.maskView.background = ContextCompat.getDrawable(
                    viewBinding.root.context,
                    com.quadevik.livenews.feed.R.drawable.news_headline_mask_v2
                )
            }
            Unit
        }
        // Left out here: kind 8 (comments reloaded) posts androidx.appcompat.widget.o0_2 kind 6, a runnable on the comment page
        // that exists nowhere (o0_2 holds only kind 7) and that nothing else names, so what it does can't be told; and it reads the list as
        // binding.contentLayout.listView, while the built CommentFragment's binding holds listView at its top with no
        // contentLayout include (its own observeViewEvents reloads the comments on DetailEvent.CommentChanged).
        /*
        8 -> {
            if (value is DetailEvent.CommentChanged) {
                val fragment = target as CommentFragment
                fragment.reloadComments()
                fragment.binding!!.contentLayout.listView.post(o0_2(fragment, 6))
            }
            Unit
        }
        */
        // Kind 9: the offline settings page renders its state (OfflineSettingFragment.observeState).
        9 -> (value as OfflineSettingState).let { state ->
            val items = mutableListOf<Any>().apply {
                add(AutoDownloadData(state.autoDownload))
                add(CategoryListData(state.categories))
                add(ChooseCountData(state.chooseCount))
            }
            val fragment = target as OfflineSettingFragment
            fragment.adapter.submitItems(items)
            val canDownload = state.categories.any { it.isChoose }
            fragment.binding!!.downloadButton.isEnabled = canDownload
        }
        // Left out here: kind 10 renders SearchNewsListState (isLoading, isError, newsList, nativeAds, hasMore) on the search
        // articles page, but the built ArticlesFragment renders SearchNewsListViewModel's own state (news, isRequest, isNext,
        // showError), its binding has no loadingView, errorLayout or emptyView, and it has no searchViewModel (the search
        // page's autoSwitchTab/isCurrentTab): bringing it in means redesigning that page.
        /*
        10 -> {
            val state = value as SearchNewsListState
            (target as ArticlesFragment).apply {
                val isLoading = state.isLoading
                if (!isLoading) {
                    binding!!.refreshLayout.finishRefresh()
                    binding!!.refreshLayout.finishLoadMore(true)
                }
                binding!!.emptyView.visibility = View.GONE

                val isError = state.isError
                val data = state.newsList
                if (isLoading && data.isEmpty()) {
                    binding!!.errorLayout.root.gone()
                    binding!!.loadingView.visible()
                    binding!!.loadingView.startLoading()
                } else {
                    binding!!.loadingView.stopLoading()
                    binding!!.loadingView.gone()
                    if (isError) {
                        binding!!.errorLayout.root.visible()
                    } else {
                        binding!!.errorLayout.root.gone()
                        if (data.isEmpty()) {
                            val title = com.quadevik.livenews.base.R.string.common_no_search_feed
                            val tip = com.quadevik.livenews.base.R.string.common_no_search_feed_tip
                            binding!!.emptyView.setImageSize(100.0f, 90.0f)
                            binding!!.emptyView.setErrorTextStyle(15.0f, 14.0f, com.quadevik.livenews.base.R.color.color_black)
                            binding!!.emptyView.showEmpty(com.quadevik.livenews.base.R.mipmap.ic_common_empty, title, tip)
                        }
                    }
                }
                if (!isError && searchViewModel.autoSwitchTab && data.isEmpty() && searchViewModel.isCurrentTab) {
                    searchViewModel.autoSwitchTab = false
                    parentFragmentManager.b0(Bundle(), "key_switch_tab")
                }

                binding!!.refreshLayout.setEnableLoadMore(state.hasMore)

                val newData = mutableListOf<Any>()
                newData.addAll(data)
                // Native ads replace the items at positions 2 and 6
                val adList = state.nativeAds
                if (newData.size > 3 && adList.isNotEmpty()) {
                    newData[2] = NewsAdItem(true, adList[0])
                }
                if (newData.size > 9 && adList.size > 1) {
                    newData[6] = NewsAdItem(false, adList[1])
                }
                adapter.submitItems(newData)
            }
            Unit
        }
        */
        11 -> {
            val event = TaskStatEvent(CommonEventValue.Action.CLICK)
            event.btn.set(TaskStatEvent.Btn.WITHDRAWAL)
            event.status.set(1)
            event.source.set("activity")
            event.report()
            val fragment = target as NewUserRewardFragment
            val context = fragment.requireContext()
            if (!fragment.loginService.isLoggedIn(context)) {
                Router.getInstance()
                Router.getInstance().build("/login/main")
                    .withString("extra_from", "/reward/new")
                    .navigation()
            } else {
                withState(fragment.viewModel) { state ->
                    val inviteInfo = state.inviteInfo
                    fragment.openInviteShare(inviteInfo?.inviteReward ?: 400, inviteInfo?.inviteUrl)
                }
            }
            Unit
        }
        12 -> {
            (target as WelfareShareFragment).requireActivity().finish()
            Unit
        }
        13 -> (value as VideoCategoryState).copy(
            videoList = target as ArrayList<DiscoverItem>,
            isLoaded = true
        )
        // Kind 14: the download page's edit icon tapped again: every row out of edit mode, the list put back as
        // ClickAction kind 15 does (the first commit's ConfirmClickListener kind 10 exists nowhere).
        14 -> (value as DownloadVideoState).let { state ->
            val currentDownloadVideoList = mutableListOf<DownloadVideo>()
            state.list.forEach { currentDownloadVideoList.add(it.copy(underEdit = false)) }
            (target as DownloadVideoViewModel).setState(ClickAction(currentDownloadVideoList, 15))
            Unit
        }
        15 -> (value as StatementPreparer).let { preparer ->
            val _stmt = preparer.prepare("SELECT * FROM Chapter WHERE bookId=? ORDER BY version DESC LIMIT 1")
            try {
                val _argIndex = 1
                _stmt.bindText(_argIndex, target as String)
                val _cursorIndexOfChapterId = getColumnIndexOrThrow(_stmt, "chapterId")
                val _cursorIndexOfBookId = getColumnIndexOrThrow(_stmt, "bookId")
                val _cursorIndexOfChapterIndex = getColumnIndexOrThrow(_stmt, "chapterIndex")
                val _cursorIndexOfChapterSort = getColumnIndexOrThrow(_stmt, "chapterSort")
                val _cursorIndexOfIsVip = getColumnIndexOrThrow(_stmt, "isVip")
                val _cursorIndexOfHasPayed = getColumnIndexOrThrow(_stmt, "hasPayed")
                val _cursorIndexOfChapterTitle = getColumnIndexOrThrow(_stmt, "chapterTitle")
                val _cursorIndexOfCreatedTime = getColumnIndexOrThrow(_stmt, "createdTime")
                val _cursorIndexOfChapterWordNum = getColumnIndexOrThrow(_stmt, "chapterWordNum")
                val _cursorIndexOfChapterStatus = getColumnIndexOrThrow(_stmt, "chapterStatus")
                val _cursorIndexOfUpdatedTime = getColumnIndexOrThrow(_stmt, "updatedTime")
                val _cursorIndexOfVersion = getColumnIndexOrThrow(_stmt, "version")
                val _result: Chapter?
                if (_stmt.step()) {
                    val _tmpChapterId: String
                    _tmpChapterId = _stmt.getText(_cursorIndexOfChapterId)
                    val _tmpBookId: String
                    _tmpBookId = _stmt.getText(_cursorIndexOfBookId)
                    val _tmpChapterIndex: Int
                    _tmpChapterIndex = _stmt.getLong(_cursorIndexOfChapterIndex).toInt()
                    val _tmpChapterSort: Int
                    _tmpChapterSort = _stmt.getLong(_cursorIndexOfChapterSort).toInt()
                    val _tmpIsVip: Int
                    _tmpIsVip = _stmt.getLong(_cursorIndexOfIsVip).toInt()
                    val _tmpHasPayed: Int
                    _tmpHasPayed = _stmt.getLong(_cursorIndexOfHasPayed).toInt()
                    val _tmpChapterTitle: String?
                    if (_stmt.isNull(_cursorIndexOfChapterTitle)) {
                        _tmpChapterTitle = null
                    } else {
                        _tmpChapterTitle = _stmt.getText(_cursorIndexOfChapterTitle)
                    }
                    val _tmpCreatedTime: Long
                    _tmpCreatedTime = _stmt.getLong(_cursorIndexOfCreatedTime)
                    val _tmpChapterWordNum: Int
                    _tmpChapterWordNum = _stmt.getLong(_cursorIndexOfChapterWordNum).toInt()
                    val _tmpChapterStatus: Int
                    _tmpChapterStatus = _stmt.getLong(_cursorIndexOfChapterStatus).toInt()
                    val _tmpUpdatedTime: Long
                    _tmpUpdatedTime = _stmt.getLong(_cursorIndexOfUpdatedTime)
                    val _tmpVersion: Long
                    _tmpVersion = _stmt.getLong(_cursorIndexOfVersion)
                    _result = Chapter(_tmpChapterId,_tmpBookId,_tmpChapterIndex,_tmpChapterSort,_tmpIsVip,_tmpHasPayed,_tmpChapterTitle,_tmpCreatedTime,_tmpChapterWordNum,_tmpChapterStatus,_tmpUpdatedTime,_tmpVersion)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        16 -> {
            Navigator.getInstance().build("/news/detail")
                .withString("extra_news_id", (target as MessageInfoV2).newsId)
                .withString("extra_from", RecommendFeedbackStatEvent.From.MESSAGE.value).navigation()
            Unit
        }
        // The last kind: a tag of a three-image news row tapped (NewsThreeImageView's tag views).
        else -> {
            (target as NewsThreeImageView).onTagClick?.invoke(value as NewsTag)
            Unit
        }
    }
}

/** FragmentManager's setFragmentResult in the form the merged code calls it. */
private fun androidx.fragment.app.FragmentManager.b0(result: Bundle, requestKey: String) = setFragmentResult(requestKey, result)

/** The merged class's callable target. */
private typealias p0_2 = java.util.concurrent.Callable<*>
