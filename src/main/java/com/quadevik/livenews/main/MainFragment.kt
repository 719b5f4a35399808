package com.quadevik.livenews.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.image.transcode.MainTabsHolder
import app.tab.TabRegistry
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevik.livenews.base.BaseFragment
import databinding.FragmentMainBinding

/**
 * The main screen's bottom tabs: one page per [TabRegistry] tab, each page's fragment made by its
 * tab's factory. Tapping Home while it is selected asks the news page to refresh.
 */
class MainFragment : BaseFragment<FragmentMainBinding>() {
    val tabsHolder = MainTabsHolder().apply { tabs.addAll(TabRegistry.tabs()) }

    /** The request code of the home-screen shortcut's launch intent (ClickDispatcher kind 7). */
    val shortcutRequestCode = 1

    /** DiscoverActionHandler kind 11: the main screen shows no loading view of its own, so there is nothing to hide. */
    fun hideLoading() = Unit

    val mainPageAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabsHolder.tabs.size

            override fun createFragment(position: Int): Fragment = tabsHolder.tabs[position].createFragment()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = mainPageAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val item = tabsHolder.tabs[position]
            tab.setText(item.displayName)
            item.icon?.let { tab.setIcon(it) }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { selectedTab = tab.position }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.position == 0) MainRefreshCallback(1, binding, this@MainFragment).invoke(null)
            }
        })
        TabRegistry.ready = true
    }

    companion object {
        /** The selected tab's position (ActionRunner kind 2: the interest picker shows on Home only). */
        @JvmField
        var selectedTab = 0
    }
}
