package yg

import androidx.viewbinding.ViewBinding
import com.quadevik.livenews.base.ui.CommonRecyclerView

/** The books home's view (fragment_explore_page): one CommonRecyclerView, read as the list and as the refresh layout. */
class HomeFragmentBinding(val commonRecyclerView: CommonRecyclerView, val refreshLayout: CommonRecyclerView) : ViewBinding {
    override fun getRoot(): CommonRecyclerView = commonRecyclerView
}
