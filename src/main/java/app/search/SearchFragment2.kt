/*
 * Runs a search screen with a text field over a tab-linked pager of article results and, where the
 * region allows, video results. A query can come from the fragment's arguments, the search button,
 * the keyboard's editor action, or a "key_switch_tab" result from a child. Each of these goes
 * through performSearch, which finds the current page's fragment, resets its list and sends it
 * BindSearch and then Search. Page changes publish the field's text to children, and the held
 * query becomes a page's argument when the adapter creates it.
 */
package app.search
import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.SearchBinding
import app.tabs.BaseTabFragmentAdapter
import com.fenmero.framework.frame.utils.setOnClick as setClickListener
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ui.tab.CommonTabLayout
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.search.list.articles.ArticlesFragment
import com.quadevik.livenews.feed.search.list.video.VideoSearchFragment

class SearchFragment2 : BaseFragment<SearchBinding>() {
    /**
     * Created in initViews before it is attached to the pager and tab layout; reading it earlier
     * throws.
     */
    lateinit var pageAdapter: PageAdapter
    /**
     * Set from arguments in initViews and on every performSearch; createFragment passes it to
     * pages, so a page created later starts with the latest query.
     */
    private var searchQuery: String? = null
    /**
     * These lazy instances are what createFragment returns, and performSearch falls back to them
     * when the child manager holds no page of that type.
     */
    private val articlesFragment by lazy { ArticlesFragment() }
    private val videoFragment by lazy { VideoSearchFragment() }

    /**
     * Registered in initViews and removed in onDestroy; each page selection sends a fragment
     * result through the child fragment manager.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(i: Int) {
            super.onPageSelected(i)
            // Page 0 publishes under "key_tab_news_click" and any other page under
            // "key_tab_video_click"; both carry the page index and the field's current text, not
            // searchQuery.
            if (i == 0) {
                childFragmentManager.b0(
                    Bundle().apply {
                        this.putInt("position", i)
                        this.putString("search", binding.edit.text.toString())
                    },
                    "key_tab_news_click"
                )
            } else {
                childFragmentManager.b0(
                    Bundle().apply {
                        this.putInt("position", i)
                        this.putString("search", binding.edit.text.toString())
                    },
                    "key_tab_video_click"
                )
            }

        }
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): SearchBinding {
        val view = layoutInflater.inflate(R.layout.fragment_search_list, parent, false)
        // Each required child is looked up in turn; the first missing one is reported by name.
        var id = R.id.back_iv
        val backIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (backIv != null) {
            id = R.id.edit
            val edit = ViewBindings.findChildViewById(view, id) as EditText?
            if (edit != null) {
                id = R.id.search_cl
                // search_cl and search_iv must exist, but they are not passed into SearchBinding.
                if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
                    id = R.id.search_iv
                    if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
                        id = R.id.search_tv
                        val searchTv = ViewBindings.findChildViewById(view, id) as TextView?
                        if (searchTv != null) {
                            id = R.id.tab_layout
                            val tabLayout = ViewBindings.findChildViewById(view, id) as CommonTabLayout?
                            if (tabLayout != null) {
                                id = R.id.top_bar
                                val topBar = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                                if (topBar != null) {
                                    id = R.id.view_pager
                                    val viewPager = ViewBindings.findChildViewById(view, id) as ViewPager2?
                                    if (viewPager != null) {
                                        // The root is cast to ConstraintLayout; a layout with
                                        // another root type fails here with ClassCastException.
                                        return SearchBinding(
                                            view as ConstraintLayout, backIv, edit, searchTv, tabLayout, topBar,
                                            viewPager
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        with(requireActivity().window) {
            fitStatusBar(this, binding.topBar)
        }

        binding.backIv.setClickListener {
            requireActivity().onBackPressed()
        }
        pageAdapter = PageAdapter()
        binding.viewPager.adapter = pageAdapter
        binding.searchTv.setClickListener {

            performSearch(binding.edit.text.toString())
        }
        // requireArguments throws if the fragment has no arguments; a missing extra_search leaves
        // searchQuery null.
        searchQuery = requireArguments().getString(KEY_SEARCH)
        requireArguments().getString(KEY_FROM)

        binding.edit.setText(searchQuery)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // With at most two pages, this keeps the page that isn't showing created, so performSearch
        // can find it among the child fragments.
        binding.viewPager.offscreenPageLimit = 2
        CommonTabLayout.attachViewPager(binding.tabLayout, binding.viewPager, pageAdapter, 0)
        binding.edit.setOnEditorActionListener(EditorActionListener(this))
        // A non-empty "search" first switches to "tab" without animation, unless it is the default
        // -1, and then searches; the switch must come first because performSearch branches on
        // currentItem.
        childFragmentManager.setFragmentResultListener("key_switch_tab", this) { _, result ->
            val article = result.getString("search")
            val tab = result.getInt("tab", -1)
            if (!article.isNullOrEmpty()) {
                if (tab >= 0) {
                    binding.viewPager.setCurrentItem(tab, false)
                }
                performSearch(article)
            }
        }
        childFragmentManager
    }

    fun performSearch(query: String) {
        this.searchQuery = query
        if (binding.viewPager.currentItem == 0) {
            // Prefers the page the pager holds, restored ones included; otherwise it may create
            // the lazy instance that createFragment hands to the pager.
            with(childFragmentManager.fragments.filterIsInstance<ArticlesFragment>().firstOrNull() ?: articlesFragment) {
                // Inside with, binding and viewModel resolve to the child page's members, not this
                // fragment's, so the page's list is reset before the query is bound and the search
                // is issued.
                binding.list.reset()
                viewModel.handleAction(SearchAction.BindSearch(query))
                viewModel.handleAction(SearchAction.Search)
            }
        } else {
            with(childFragmentManager.fragments.filterIsInstance<VideoSearchFragment>().firstOrNull() ?: videoFragment) {
                binding.list.reset()
                viewModel.handleAction(SearchAction.BindSearch(query))
                viewModel.handleAction(SearchAction.Search)

            }
        }
        // Hides the keyboard with the focused view's window token, or with a new unattached View's
        // token when nothing has focus.
        requireActivity().apply {
            (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews so the pager stops calling back into this
        // fragment.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Alias for setFragmentResult that takes the bundle first and the request key second.
     */
    private fun androidx.fragment.app.FragmentManager.b0(result: Bundle, requestKey: String) =
        setFragmentResult(requestKey, result)

    /**
     * Argument keys that callers set on this fragment and that initViews reads.
     */
    companion object {
        const val KEY_FROM = "extra_from"
        const val KEY_SEARCH = "extra_search"
    }

    /**
     * Declared inner so it can read searchQuery and the lazy page instances.
     */
    inner class PageAdapter : BaseTabFragmentAdapter(this@SearchFragment2) {

        /**
         * The video page exists only when app.region.RegionRules.isRegionAllowed() returns true; otherwise only
         * articles is shown.
         */
        override fun getItemCount(): Int {
            return if (app.region.RegionRules.isRegionAllowed())
                2
            else
                1
        }

        override fun getPageTitle(position: Int): String {
            // Any position other than 0 is titled as video.
            return if (position == 0) {
                getString(com.quadevik.livenews.base.R.string.search_articles)
            } else {
                getString(com.quadevik.livenews.base.R.string.search_video)
            }
        }

        /**
         * Returns the same instance on every call for a position, after setting its arguments to
         * the current query under "mavericks:arg", or to null when there is no query.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                articlesFragment.arguments = searchQuery?.let { Bundle().apply { putSerializable("mavericks:arg", it) } }
                articlesFragment
            } else {
                videoFragment.arguments = searchQuery?.let { Bundle().apply { putSerializable("mavericks:arg", it) } }
                videoFragment
            }
        }

    }

}
