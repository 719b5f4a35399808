/*
 * Forwards TabLayout selection events to a CommonTabLayout. Selecting a tab caches its position as
 * the current item, or 0 for a null tab. Selected and unselected tabs are both restyled through
 * updateTab, and reselection does nothing.
 */
package app.tabs

import com.google.android.material.tabs.TabLayout
import com.quadevik.livenews.base.ui.tab.CommonTabLayout

internal class TabSelectedListener(
    private val tabLayout: CommonTabLayout,
    private val cacheItem: Boolean
) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val index = tab?.position ?: 0
        tabLayout.cacheCurrentItem = index
        tabLayout.updateTab(tab, true, null, cacheItem)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tabLayout.updateTab(tab, false, null, cacheItem)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
