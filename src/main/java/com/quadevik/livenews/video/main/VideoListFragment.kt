/*
 * Starts with the for-you tab alone. loadData dispatches GetVideoCategory, and VideoViewModel
 * stores the categories it receives. observeState puts for-you in front of them and refreshes the
 * pager only when the titles change. Each page builds a VideoCategoryListFragment for its title.
 */
package com.quadevik.livenews.video.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.news.video.ForYouLabel
import app.tabs.BaseTabFragmentAdapter
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.video.category.VideoCategoryAction
import com.quadevik.livenews.video.category.VideoCategoryListFragment
import com.quadevik.livenews.video.category.VideoCategoryState
import com.quadevik.livenews.video.category.VideoViewModel
import videobinding.FragmentVideoListBinding

/**
 * The fragment of the video tab (VideoService.getVideoListFragment): a tab bar of the video
 * categories, the for-you tab first, over one [VideoCategoryListFragment] page each.
 */
open class VideoListFragment : BaseFragment<FragmentVideoListBinding>() {

    val viewModel: VideoViewModel by fragmentViewModel()

    /**
     * The pager adapter reads titles directly, so the for-you title always stays at position 0.
     */
    private var titles = listOf(ForYouLabel.forYouTitle)

    private val pagerAdapter by lazy { CategoryPagerAdapter() }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVideoListBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabBar.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }.attach()
    }

    override fun observeState() {
        viewModel.onEach(VideoCategoryState::categories) { categories ->
            val newTitles = listOf(ForYouLabel.forYouTitle) + categories
            // Skips the pager refresh when the same category list arrives again.
            if (newTitles != titles) {
                titles = newTitles
                pagerAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun loadData(force: Boolean) {
        viewModel.dispatch(VideoCategoryAction.GetVideoCategory)
    }

    /**
     * An inner class, so it always reads the fragment's current titles.
     */
    private inner class CategoryPagerAdapter : BaseTabFragmentAdapter(this) {
        override fun getPageTitle(position: Int) = titles[position]

        override fun getItemCount() = titles.size

        /**
         * Ids come from the title's hash, so a category keeps its page fragment when its position
         * shifts; containsItem lets the adapter drop pages whose title is gone.
         */
        override fun getItemId(position: Int) = titles[position].hashCode().toLong()

        override fun containsItem(itemId: Long) = titles.any { it.hashCode().toLong() == itemId }

        /**
         * The page's category is its title text; the for-you page gets ForYouLabel.forYouTitle.
         */
        override fun createFragment(position: Int): Fragment = VideoCategoryListFragment.newInstance(titles[position])
    }
}
