/*
 * Shows the book home page as a two-column grid inside a CommonRecyclerView with pull-to-refresh.
 * In initViews the diffing adapter maps native ads, tags and stories to their delegates. Refresh
 * and load-more both call loadData, which sends two ad requests and one hot-book request to
 * HomeViewModel. State changes come back through invalidate, which Mavericks calls after the state
 * updates.
 */
package com.quadevik.livenews.story.book
import adapter.register

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.handlers.DispatchLambda as StateObserver
import com.airbnb.mvrx.fragmentViewModel
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ui.CommonRecyclerView
import com.quadevik.livenews.story.R
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookTag
import com.quadevik.livenews.story.stat.StoryHomeStatEvent
import com.quadevik.livenews.base.local.location.MultiActionFunction
import com.quadevik.livenews.discover.type.ClearErrorReducer
import binder.BookTagBinder
import com.airbnb.mvrx.withState
import adapter.AdapterUpdater as DiffMultiTypeAdapter
import app.story.ui.BookAdsDelegate
import app.story.ui.BookExploreDelegate
import yg.HomeFragmentBinding
import com.quadevik.livenews.feed.export.data.DiffableItem
import bookitem.NativeAdItem

class HomeFragment : BaseFragment<HomeFragmentBinding>() {
    var lastLoadTime = 0L
    /**
     * One adapter lives as long as the fragment, and it compares old and new DiffableItem entries
     * through ItemDiffCallback.
     */
    val adapter = DiffMultiTypeAdapter<DiffableItem>(ItemDiffCallback())
    /**
     * Mavericks scopes this view model to the fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    private val viewModel by fragmentViewModel(HomeViewModel::class)
    /**
     * Starts as NONE and is set to ACTION_REFRESH when the user pulls to refresh.
     */
    var statAction =StoryHomeStatEvent.Action.NONE

    /**
     * 观察状态变化
     */
    override fun invalidate() {
        // Passes the current HomeState, together with this fragment, to StateObserver.
        withState(viewModel, StateObserver(this, 9))
    }

    /**
     * 初始化视图绑定
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeFragmentBinding {
        // The layout root must be the CommonRecyclerView itself, because the cast below throws for
        // any other view type.
        val rootView = inflater.inflate(R.layout.fragment_explore_page, container, false)
            ?: throw NullPointerException("rootView")
        val commonRecyclerView = rootView as CommonRecyclerView
        // The same view fills both constructor arguments.
        return HomeFragmentBinding(commonRecyclerView, commonRecyclerView)
    }

    /**
     * 初始化视图组件，设置适配器、布局管理器和回调监听器
     */
    override fun initViews() {
        // 注册数据项到对应的ViewBinder
        adapter.apply {
            // Each item class is registered with the delegate that renders it.
            register(NativeAdItem::class.java, BookAdsDelegate())
            val exploreDelegate = BookExploreDelegate()
            register(BookTag::class.java, BookTagBinder(0))
            register(BookStory::class.java, exploreDelegate)
        }
        binding.commonRecyclerView.setOuterRecycledViewPool(null)
        binding.commonRecyclerView.recyclerView.apply {
            adapter = this@HomeFragment.adapter
            // There are two columns, and each item takes one span because no span-size lookup is
            // set.
            layoutManager = GridLayoutManager(context, 2)
            // 设置刷新回调
            binding.commonRecyclerView.setOnRefresh {
                statAction=StoryHomeStatEvent.Action.ACTION_REFRESH //刷新统计
                // Refresh and load-more both go through loadData, but only refresh records a stat
                // action.
                loadData(isRefresh = true)
            }
            // 设置加载更多回调
            binding.commonRecyclerView.setOnLoadMore {
                loadData(isRefresh = false)
            }
            // Load-more starts disabled, so the callback above stays inactive until something
            // enables it.
            binding.commonRecyclerView.setEnableLoadMore(false)
        }


    }

    /**
     * 请求书籍数据
     * @param isRefresh 是否为刷新操作
     */
    override fun loadData(isRefresh: Boolean) {
        // isRefresh is not read, so a refresh and a load-more send the same three actions. The
        // first asks for one ad with refresh set, which runs the view model's refresh step before
        // queuing.
        viewModel.handleAction(HomeAction.GetNativeAds(1, true))
        // Its size of 3 differs from the size 1 queued just before it, so the view model queues it
        // instead of dropping it as a repeat.
        viewModel.handleAction(HomeAction.GetNativeAds(3, false))
        // This always asks for page 1 with an empty category id.
        viewModel.handleAction(
            HomeAction.GetHotBooksAction(
                manual = true,
                cateId = ""
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        withState(viewModel, ClearErrorReducer(4))
    }

    override fun onPause() {
        super.onPause()
        withState(viewModel, MultiActionFunction(5))
    }

}
