/*
 * Dispatches like ClickDispatcher, but as a function that returns a value. invoke chooses a branch
 * by actionId and casts the stored target to the type that branch needs. Only branch 6 returns a
 * real result, a copied LoginViewState; every other branch falls through to return Unit. Other
 * branches rebuild MainFragment's tabs and push a chosen country to its child fragments, render
 * the likes-message list, report the offline switch, attach a YouTube player listener and open a
 * book in the reader. Any actionId outside 0 to 12 goes to the ExploreBookView branch.
 */
package app.ui.callbacks

import android.os.Bundle
import app.tab.Tab
import app.tab.TabRegistry
import app.viewutils.hide
import app.viewutils.show
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.local.location.LanguageAdapter
import com.quadevik.livenews.base.share.book.ShareNormalBookDialog
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.news.ShareNormalNewsDialog
import com.quadevik.livenews.discover.type.ui.DiscoverTypeMenu
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.offline.list.OfflineAction
import com.quadevik.livenews.feed.offline.list.OfflineFragment
import com.quadevik.livenews.feed.search.list.video.VideoSearchFragment
import com.quadevik.livenews.feed.stat.OfflineStatEvent
import com.quadevik.livenews.login.LoginViewState
import com.quadevik.livenews.main.MainFragment
import com.quadevik.livenews.main.city.ChooseCityFragment
import com.quadevik.livenews.story.book.delegate.ExploreBookView
import com.quadevik.livenews.story.stat.StoryActionStatEvent
import com.quadevik.livenews.user.message.MessageViewState
import com.quadevik.livenews.user.message.fragment.MessageLikeFragment
import com.quadevik.livenews.video.category.VideoCategoryListFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as YouTubePlayerCallbacks
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as YouTubeTrackerListener
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.search.SearchFragment2
import loading.hideLoading
import loading.showLoading
import mh.TextMessageItem as MessageItemModel

/** Routes a callback or state update to its target, selected by [actionId]. */
class StateDispatcher(val target: Any, val actionId: Int) : (Any?) -> Any? {
    /**
     * Only branches 6, 7, 9 and 11 read arg.
     */
    override fun invoke(arg: Any?): Any? {
        when (actionId) {
            0 -> { (target as DiscoverTypeMenu).onTagTypeSelected?.invoke(NewsTagType.TagTypeKeyword.tagType) }
            1 -> { (target as LanguageAdapter).onDone?.invoke() }
            2 -> { (target as ShareNormalBookDialog).onPlatformShare(null, true) }
            3 -> { (target as ShareNormalNewsDialog).onPlatformShare(ShareChannel.MESSENGER, false) }
            // The switch state is read from the view at call time, not from arg. It is read once
            // for the action and again for the stat event, after handleAction has run.
            4 -> {
                val fragment = target as OfflineFragment
                val viewModel = fragment.viewModel3
                val checked = fragment.binding!!.switchLayout.switchView.isChecked
                viewModel.handleAction(OfflineAction.OfflineSwitchChanged(checked))
                val event = OfflineStatEvent(OfflineStatEvent.Action.SWITCH)
                event.switchState.set(fragment.binding!!.switchLayout.switchView.isChecked)
                event.report()
            }
            // Stops the load-more spinner; binding!! throws if the view is already destroyed.
            5 -> { (target as VideoSearchFragment).binding!!.refreshLayout.finishLoadMore() }
            // Here the target is the URL String, not a view. Nested data-class copies change only
            // completeInformation.url, so a target of "u" yields a new state whose
            // completeInformation.url is "u", with every other field and the original state
            // untouched.
            6 -> { val s = arg as LoginViewState; return s.copy(completeInformation = s.completeInformation.copy(url = target as String)) }
            7 -> {
                // A null entity still rebuilds the tabs but sends no country results.
                val a = arg as CountryLangEntity?
                val fragment = target as MainFragment
                val tabList = TabRegistry.tabs()
                // The holder's list is changed in place, cleared and then refilled from
                // TabRegistry, so the adapter sees the new tabs once it is notified below.
                val tabs = fragment.tabsHolder.tabs as ArrayList<Tab>
                tabs.clear()
                tabs.addAll(tabList)
                fragment.mainPageAdapter.notifyDataSetChanged()
                if (a != null) {
                    // Each of the four result keys gets its own Bundle holding the same entity
                    // under "item". Only listeners registered on childFragmentManager for these
                    // keys receive it.
                    val countryBundle = Bundle()
                    countryBundle.putParcelable("item", a)
                    fragment.childFragmentManager.setFragmentResult("key_news_location_country", countryBundle)
                    val regionBundle = Bundle()
                    regionBundle.putParcelable("item", a)
                    fragment.childFragmentManager.setFragmentResult("key_video_region", regionBundle)
                    val discoverBundle = Bundle()
                    discoverBundle.putParcelable("item", a)
                    fragment.childFragmentManager.setFragmentResult("key_discover_country", discoverBundle)
                    val userBundle = Bundle()
                    userBundle.putParcelable("item", a)
                    fragment.childFragmentManager.setFragmentResult("key_user_location_country", userBundle)
                }
            }
            8 -> {
                val fragment = target as ChooseCityFragment
                fragment.binding!!.edit.setText("")
                fragment.binding!!.edit.clearFocus()
                val edit = fragment.binding!!.edit
                // Clearing the text and focus before hiding the keyboard leaves the search field
                // empty and inactive.
                androidx.work.impl.a_2.hideKeyboard(edit)
            }
            // The likes list renders its state (MessageLikeFragment.invalidate): the refresh layout's spinners, the
            // status view as the first load's spinner, the empty layout, one text row a message.
            9 -> {
                val s = arg as MessageViewState
                val fragment = target as MessageLikeFragment
                // Load-more is enabled and then set to s.hasMore after finishing, so hasMore false
                // leaves it disabled.
                fragment.binding!!.refreshLayout.finishRefresh()
                fragment.binding!!.refreshLayout.setEnableLoadMore(true)
                fragment.binding!!.refreshLayout.finishLoadMore().setEnableLoadMore(s.hasMore)
                val messages = s.messages
                // A request shows the status view only while the adapter holds no items. With 5
                // items already shown, isRequest true takes the else branch and the list stays
                // visible.
                if (s.isRequest && fragment.adapter.value.items.size == 0) {
                    fragment.binding!!.statusView.show()
                    fragment.binding!!.statusView.showLoading()
                } else {
                    fragment.binding!!.statusView.hideLoading()
                    fragment.binding!!.statusView.hide()
                    // The empty layout needs both an empty list and isData true; an empty list
                    // with isData false keeps it hidden.
                    if (messages.isEmpty() && s.isData) {
                        fragment.binding!!.emptyLayout.root.show()
                    } else {
                        fragment.binding!!.emptyLayout.root.hide()
                    }
                }
                // Every render wraps each message anew and replaces the adapter's whole list, then
                // redraws it all.
                val items = ArrayList<MessageItemModel>()
                for (message in messages) {
                    items.add(MessageItemModel(message))
                }
                fragment.adapter.value.items = items
                fragment.adapter.value.notifyDataSetChanged()
            }
            10 -> { (target as VideoCategoryListFragment).loadList(true) }
            // Registers the target listener on the player passed in as arg.
            11 -> { val player = arg as YouTubePlayerCallbacks; player.addListener(target as YouTubeTrackerListener) }
            // Finishes the activity that hosts the search fragment.
            12 -> { (target as SearchFragment2).requireActivity().finish() }
            else -> {
                // With no bookStory the branch does nothing, with no stat event and no navigation.
                val story = (target as ExploreBookView).bookStory
                if (story != null) {
                    // The click event is reported before the reader route is opened.
                    val event = StoryActionStatEvent(StoryActionStatEvent.Action.HOME_ITEM_CLICK)
                    event.bookId.set(story.bookId)
                    event.bookName.set(story.name)
                    event.report()
                    Router.getInstance()
                    // Passes the story both as a Parcelable and by its bookId.
                    Router.getInstance().build("/reader/open").withParcelable("extra_book", story)
                        .withString("extra_book_id", story.bookId).navigation()
                }
            }
        }
        // Every branch except 6 ends here and returns Unit.
        return Unit
    }
}
