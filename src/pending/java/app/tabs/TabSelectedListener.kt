package app.tabs

import com.google.android.material.tabs.TabLayout
import com.quadevik.livenews.base.ui.tab.CommonTabLayout

internal class TabSelectedListener(
    private val tabLayout: CommonTabLayout,
    private val cacheItem: Boolean
) :
    TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab?) {
        // A null tab falls back to index 0 for the cached item.
        val index = tab?.position ?: 0
        tabLayout.setCacheCurrentItem(index)
        tabLayout.updateTab(tab, true, null, cacheItem)
    }

    override fun b(tab: TabLayout.Tab?) {
        // Redraws with false only; the cached index is left unchanged.
        tabLayout.updateTab(tab, false, null, cacheItem)
    }
}
