/*
 * A ViewPager2 fragment pager hosted by a BaseFragment; subclasses must give each page position a
 * title.
 */
package app.tabs

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quadevik.livenews.base.BaseFragment

abstract class BaseTabFragmentAdapter(fragment: BaseFragment<*>) : FragmentStateAdapter(fragment) {
    abstract fun getPageTitle(position: Int): String
}
