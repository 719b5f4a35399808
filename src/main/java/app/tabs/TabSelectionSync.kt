package app.tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.ui.tab.CommonTabLayout

/**
 * Builds each tab of a CommonTabLayout for its pager page: the tab view with the page's title,
 * selected when it is the page the layout shows ([showBar]: the selected tab shows its bar).
 */
internal class TabSelectionSync(
    private val tabLayout: CommonTabLayout,
    private val adapter: BaseTabFragmentAdapter,
    private val showBar: Boolean,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.layout_common_tab_item)
        tabLayout.updateTab(tab, position == tabLayout.cacheCurrentItem, adapter.getPageTitle(position), showBar)
    }
}
