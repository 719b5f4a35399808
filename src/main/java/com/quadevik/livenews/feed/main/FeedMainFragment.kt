package com.quadevik.livenews.feed.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import api.DiscoverHttpService
import app.handlers.ActionHandler2
import app.network.Result2
import app.news.api.NewsHelper
import app.prefs.AppPrefs
import com.fenmero.framework.frame.mvi.ActionRunner
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.discover.dialog.NewUserInterestDialog
import discover.DiscoverListRequest
import discover.FollowBatchBody
import discover.FollowTag
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AdPrefs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.EventDispatchLambda
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.category.CategoryEvents
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.category.HomeFeedViewModel
import com.quadevik.livenews.feed.channel.NewsChannelDialog
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.quadevik.livenews.story.export.StoryService
import feedui.FragmentFeedMainBinding
import com.quadevik.livenews.feed.channel.NewsHelper as ChannelStore

/**
 * The Home tab: the search entry, the channel tabs (the fixed tabs, then the server's channels
 * that the user keeps, see [NewsChannelDialog]) and one news list per channel.
 */
class FeedMainFragment : BaseFragment<FragmentFeedMainBinding>() {
    private val viewModel: HomeFeedViewModel by fragmentViewModel()
    private var tabs: List<NewsFeedCategory> = emptyList()
    private var mediator: TabLayoutMediator? = null
    /** The region the pages were made for; a page's id holds it, so a new region makes new pages. */
    private var region = ""
    private val discoverApi by HttpServiceDelegate(DiscoverHttpService::class.java)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFeedMainBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.viewPager.adapter = PageAdapter()
        // the search title's search opens the search page (EventDispatchLambda kind 9)
        ViewUtils.setOnClick(binding.searchEntry, EventDispatchLambda(9))
        binding.tabBar.channelBtn.setOnClickListener { app.handlers.ActionHandler(this, 7).invoke(it) }
        childFragmentManager.setFragmentResultListener("key_channel_change", viewLifecycleOwner) { _, bundle ->
            if (bundle.getBoolean("key_channel_change")) onChannelChanged()
        }
        // Home tapped again: the channel list in view refreshes
        parentFragmentManager.setFragmentResultListener("key_news_refresh", viewLifecycleOwner) { key, bundle ->
            childFragmentManager.setFragmentResult(key, bundle)
            if (!AdPrefs().interestDialogShown) offerInterests()
        }
        // Another region and language chosen (ChooseLanguagesDialog): its channels and each list load in it
        val kept = AppLocalConfigManager.countryLangBackup.value
        AppLocalConfigManager.countryLangBackup.observe(viewLifecycleOwner) { chosen ->
            if (chosen !== kept) ActionHandler2(this, 3).invoke(chosen)
        }
        showTabs(NewsHelper.getTabCategories(), NewsHelper.forYouCategory)
    }

    override fun loadData(force: Boolean) {
        viewModel.handleEvent(CategoryEvents.FetchCategories)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible && !AdPrefs().interestDialogShown) offerInterests()
    }

    /**
     * A new user is offered the interest picker once (its topics, events, persons, medias and keywords come
     * from v1/discover/guest; ActionRunner kind 2 lets it show on Home after the city choice); the tags
     * chosen are followed on the server and the list in view loads again.
     */
    private fun offerInterests() {
        val config = AppPrefs().countryLangConfig
        launchCatchInScope(Dispatchers.IO) {
            val guest = (discoverApi().getGuest(DiscoverListRequest(10, config.country, config.lang, 1, 0)) as? Result2.Success)?.value?.data
                ?: return@launchCatchInScope
            withContext(Dispatchers.Main) {
                if (view == null || AdPrefs().interestDialogShown) return@withContext
                NewUserInterestDialog.Launcher.show(guest, ActionRunner(this@FeedMainFragment, 2)) { tags ->
                    launchCatchInScope(Dispatchers.IO) {
                        discoverApi().followBatch(FollowBatchBody(config.country, tags.map { FollowTag(it.id, it.type) }))
                        withContext(Dispatchers.Main) { if (view != null) childFragmentManager.setFragmentResult("key_news_refresh", Bundle()) }
                    }
                }
            }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (view != null && state.categoryChanged) onChannelChanged()
    }

    /** Builds the tabs again from the kept channels; the selected channel stays selected. */
    fun onChannelChanged() = withState(viewModel) { state ->
        val store = ChannelStore(countryLang())
        if (!store.isSaved() && state.categoryList.isNotEmpty()) store.saveTabCategories(state.categoryList.filter { it.choose })
        val kept = store.getTabCategories()
        val selected = tabs.getOrNull(binding.viewPager.currentItem)
        showTabs(NewsHelper.getTabCategories() + state.categoryList.filter { c -> kept.any { it.cateId == c.cateId } }, selected)
    }

    /** The region changed: its channels are loaded, the tabs follow and each list loads anew. */
    fun onCountryLangChanged() {
        region = countryLang()
        binding.viewPager.adapter?.notifyDataSetChanged()
        viewModel.handleEvent(CategoryEvents.FetchCategories)
    }

    private fun showTabs(list: List<NewsFeedCategory>, selected: NewsFeedCategory?) {
        if (list == tabs) return
        tabs = list
        mediator?.detach()
        binding.viewPager.adapter?.notifyDataSetChanged()
        mediator = TabLayoutMediator(binding.tabBar.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position].cateName
        }.also { it.attach() }
        val index = tabs.indexOfFirst { it.cateId == selected?.cateId }
        if (index >= 0) binding.viewPager.setCurrentItem(index, false)
    }

    private fun countryLang() =
        "${AppLocalConfigManager.currentCountryLang.country}_${AppLocalConfigManager.currentCountryLang.lang}"

    private inner class PageAdapter : FragmentStateAdapter(this) {
        override fun getItemCount() = tabs.size

        override fun getItemId(position: Int) = pageId(tabs[position])

        override fun containsItem(itemId: Long) = tabs.any { pageId(it) == itemId }

        private fun pageId(category: NewsFeedCategory) = (region.hashCode().toLong() shl 32) or (category.cateId.toLong() and 0xffffffffL)

        // the Story tab's page is the books home that the story service hands out
        override fun createFragment(position: Int): Fragment =
            if (tabs[position].cateId == NewsHelper.storyCategory.cateId) ARouter.getInstance().navigation(StoryService::class.java).getHomeFragment()
            else HomeFeedCategoryListFragment.newInstance(tabs[position])
    }
}
