/*
 * A bottom dialog with two three-column grids of news categories: the chosen ones and the rest.
 * The category list comes from the view model's state, which is fetched when the content view is
 * created. Tapping any item moves its id into or out of the tab categories saved by NewsHelper for
 * the current country_lang, then rebuilds both grids from state. On dismiss, a fragment result
 * tells the caller whether any item was tapped.
 */
package com.quadevik.livenews.feed.channel
import adapter.register

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import viewholder.fragmentBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import adapter.AdapterUpdater
import defaults.defaultCategories
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.BottomDialogFragment
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.category.CategoryEvents
import com.quadevik.livenews.feed.category.HomeFeedViewModel
import com.quadevik.livenews.feed.databinding.DialogNewsChannelBinding
import com.quadevik.livenews.feed.export.data.NewsFeedCategory

class NewsChannelDialog : BottomDialogFragment(R.layout.dialog_news_channel) {
    /**
     * Returned by getDialogTag.
     */
    private val TAG = "NewsChannelDialog"
    private val viewModel by fragmentViewModel(HomeFeedViewModel::class)
    private val selectedAdapter
    :AdapterUpdater<NewsFeedCategory>
    =AdapterUpdater<NewsFeedCategory>(NewsChannelDiffCallback())
private  val unselectedAdapter
:AdapterUpdater<NewsFeedCategory> =
    AdapterUpdater<NewsFeedCategory>(NewsChannelDiffCallback())
/**
 * Set to true by each toggle and never set back, so one tap in either direction reports a change
 * on dismiss.
 */
private var channelChanged = false

/**
 * Fills both grids from the current state before the dialog appears.
 */
override fun onPreShow() {
    withState(viewModel) { state ->
        val categoryList = state.categoryList
        submitCategories(categoryList)
        // The spinner shows only while no categories are in state yet.
        getBinding().progress.setVisibility(if (categoryList.isEmpty()) View.VISIBLE else View.GONE)
    }
}

override fun isDialogCancelable(): Boolean {
    return true
}

override fun isCanceledOnTouchOutside(): Boolean {
    return true
}
override fun getDialogTag(): String {
return  TAG
}
override fun onContentViewCreated(view: View) {
    val _countryLang = "${AppLocalConfigManager.currentCountryLang.country}_${AppLocalConfigManager.currentCountryLang.lang}"
     NewsHelper(_countryLang).getTabCategories()
    // Both delegates send taps to toggleCategory. The selected grid gets flag false and the
    // unselected grid gets flag true.
    selectedAdapter.register(NewsFeedCategory::class.java, NewsChannelDelegate(false) { item -> toggleCategory(item) })
    unselectedAdapter.register(
        NewsFeedCategory::class.java, NewsChannelDelegate(true) { item -> toggleCategory(item) }
        )

// 使用 getBinding()
    getBinding().apply {

        // defaultRecyclerView holds the selected adapter and selectRecyclerView holds the
        // unselected one. Nested scrolling is off on both.
        defaultRecyclerView.run {
            setNestedScrollingEnabled(false)
            setAdapter(selectedAdapter)
            setLayoutManager(GridLayoutManager(context, 3))
        }

 selectRecyclerView.run {
            setNestedScrollingEnabled(false)
            setAdapter(unselectedAdapter)
            setLayoutManager(GridLayoutManager(context, 3))
        }
    }

    ViewUtils.setOnClick(getBinding().closeLl) {
        dismiss()
    }

    // State is read in onPreShow, after a toggle and whenever the view model state changes.
    viewModel.onEach { state ->
        submitCategories(state.categoryList)
        getBinding().progress.setVisibility(if (state.categoryList.isEmpty()) View.VISIBLE else View.GONE)
    }
    // The fetched categories arrive through the onEach observer above, which also hides the
    // spinner once the list is non-empty.
    viewModel.handleEvent(CategoryEvents.FetchCategories)
}

    fun getBinding(): DialogNewsChannelBinding =
        fragmentBinding(DialogNewsChannelBinding::bind, this) as DialogNewsChannelBinding

/**
 * Puts the defaults first in the selected list. Each state category then goes to selected (copied
 * with choose = true) if its cateId is among the saved tab categories, or else to unselected
 * (choose = false). Example: state [A, B, C] with saved [B] gives selected = defaults + B and
 * unselected = A, C.
 */
private fun submitCategories(list: List<NewsFeedCategory>) {
    val selectedCategories = mutableListOf<NewsFeedCategory>()
    val unselectedCategories = mutableListOf<NewsFeedCategory>()

    // 已选列表先加入默认分类
    selectedCategories.addAll(defaultCategories())
    val countryLang = "${AppLocalConfigManager.currentCountryLang.country}_${AppLocalConfigManager.currentCountryLang.lang}"

    // 分类过滤并设置 isSelected 状态
    list.forEach { category ->
        val isSelected = NewsHelper(countryLang).getTabCategories().find { it.cateId == category.cateId }

        if (isSelected != null) {
            // 如果分类已选，则直接放入已选列表
            selectedCategories.add(category.copy(choose = true))
        } else {
            // 如果分类未选，则放入未选列表
            unselectedCategories.add(category.copy(choose = false))
        }
    }

    // 提交结果到 RecyclerView 的适配器
    selectedAdapter.submitList(selectedCategories)
    unselectedAdapter.submitList(unselectedCategories)
}


/**
 * If the cateId is saved, every saved entry with that cateId is removed. If not, the category is
 * added to the end of the saved list. For example, saved [B] and tapping A gives [B, A], and
 * tapping B gives []. Both grids are then rebuilt, because the saved list drives the split.
 */
private fun toggleCategory(category: NewsFeedCategory) {
    // 标记选择已更改
    channelChanged = true

    val countryLang = "${AppLocalConfigManager.currentCountryLang.country}_${AppLocalConfigManager.currentCountryLang.lang}"
    val isSelected =
        NewsHelper(countryLang).getTabCategories().find { it.cateId == category.cateId }

    if (isSelected != null) {
        // 如果已选中，则从已选列表中移除
        NewsHelper(countryLang).saveTabCategories(NewsHelper(countryLang).getTabCategories().filterNot { it.cateId == category.cateId })
    } else {
        // 如果未选中，则添加到已选列表
        val updatedCategories = NewsHelper(countryLang).getTabCategories().toMutableList()
        updatedCategories.add(category)
        NewsHelper(countryLang).saveTabCategories(updatedCategories)
    }

    // 更新数据后刷新
    withState(viewModel) { state ->
        val categoryList = state.categoryList
        submitCategories(categoryList)
    }
}
/**
 * The request key and the bundle key are the same string, so a listener reads the flag under the
 * key it registered.
 */
override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // 将 channelChanged 的结果传递给调用者
    val result = Bundle().apply {
        putBoolean("key_channel_change", channelChanged)
    }
    parentFragmentManager.setFragmentResult("key_channel_change", result)
}

override fun onStart() {
    super.onStart()
    // The height is three quarters of the screen using integer division, so a 2400 px screen gives
    // 1800 px.
    setDialogHeight(DisplayUtils.getScreenHeight(requireContext()) * 3 / 4)
}
}
