/*
 * Hosts a Material TabLayout inside an inflated ConstraintLayout and restyles each tab's custom
 * view when its selection changes. The constructor reads the styled attributes for tab mode, tab
 * type and the two text sizes. tabType is fixed at construction and does two things: it sets the
 * root width and picks the colour set that updateTab uses. attachViewPager links the TabLayout to
 * a ViewPager2 through TabLayoutMediator and adds a selection listener, passing this view to both
 * helpers. updateTab expects every tab's custom view to be a ConstraintLayout containing tab_title
 * and v_line.
 */
package com.quadevik.livenews.base.ui.tab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.R
import databinding.CommonTabLayoutBinding
import app.tabs.BaseTabFragmentAdapter
import app.tabs.TabSelectedListener
import app.tabs.TabSelectionSync

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Any tab_type other than this value takes the alternate branch in updateTab and makes the
         * root match the parent's width.
         */
        const val DEFAULT_TAB_TYPE = 0

        @JvmStatic
        fun attachViewPager(
            commonTabLayout: CommonTabLayout,
            viewPager: ViewPager2,
            adapter: BaseTabFragmentAdapter,
            cacheCurrentItem: Int
        ) {
            // The value is stored before attach() runs, so anything attach() or the new listener
            // triggers already sees it.
            commonTabLayout.cacheCurrentItem = cacheCurrentItem
            // With autoRefresh true, the mediator rebuilds the tabs when the adapter's data
            // changes, and TabSelectionSync serves as the strategy invoked for each created tab.
            TabLayoutMediator(
                commonTabLayout.tabLayout,
                viewPager, true,
                TabSelectionSync(commonTabLayout, adapter, true)
            ).attach()
            // Each call adds one more listener, and listeners from earlier calls are not removed
            // here.
            commonTabLayout.tabLayout.addOnTabSelectedListener(
                TabSelectedListener(commonTabLayout, true)
            )
        }
    }

    var binding: CommonTabLayoutBinding

    var tabLayout: TabLayout

    /**
     * Read once from the tab_type attribute and never changed afterwards.
     */
    internal val tabType: Int

    /**
     * Both sizes are pixel values from getDimension and are applied with COMPLEX_UNIT_PX, so they
     * must not be treated as sp.
     */
    var normalTabTextSize: Float = DisplayUtils.defaultTextSize()

    var selectedTabTextSize: Float = DisplayUtils.defaultTextSize()

    init {
        // Inflating with this as the parent but attachToRoot false gives layoutView layout params
        // generated by this ConstraintLayout, which setRootWidthWithTabType later edits;
        // binding.root is this child, not the CommonTabLayout itself.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.layout_common_tab_layout, this, false)
        addView(layoutView)
        val commonTabLayout = layoutView.findViewById<TabLayout>(R.id.common_tab_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layoutView.resources.getResourceName(R.id.common_tab_layout)
            )
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = CommonTabLayoutBinding(layoutView as ConstraintLayout, commonTabLayout)
        tabLayout = commonTabLayout
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)
        // The default is MODE_SCROLLABLE, and values outside the three known modes leave the
        // TabLayout's mode unchanged.
        setTabMode(attributes.getInt(R.styleable.CommonTabLayout_tab_mode, TabLayout.MODE_SCROLLABLE))
        tabType = attributes.getInt(R.styleable.CommonTabLayout_tab_type, DEFAULT_TAB_TYPE)
        normalTabTextSize = attributes.getDimension(
            R.styleable.CommonTabLayout_normal_text_size,
            DisplayUtils.defaultTextSize()
        )
        selectedTabTextSize = attributes.getDimension(
            R.styleable.CommonTabLayout_selected_text_size,
            DisplayUtils.defaultTextSize()
        )
        // This must run after inflation so binding.root already has non-null layout params.
        setRootWidthWithTabType(tabType)
        // Recycled only after every attribute has been read, because the TypedArray cannot be used
        // afterwards.
        attributes.recycle()
    }

    private fun setRootWidthWithTabType(tabType: Int) {
        val rootLayoutParams = binding.root.layoutParams
        // A tabType of 0 wraps content and any other value fills the parent; reassigning
        // layoutParams makes the new width take effect.
        if (tabType == 0) {
            rootLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            rootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = rootLayoutParams
    }

    var cacheCurrentItem: Int = 0

    //更新item状态
    fun updateTab(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        tabTitle: String?,
        showViewNoMorePages: Boolean
    ) {
        // In both branches a null tab or a missing custom view returns silently, while a missing
        // tab_title or v_line throws. In this default branch the selected style is the selected
        // size, bold type and color_tab_selected.
        if (tabType == DEFAULT_TAB_TYPE) {
            if (tab == null) {
                return
            }
            val customView = tab.customView ?: return
            val tabTitleView =
                customView.findViewById<AppCompatTextView>(R.id.tab_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + customView.resources.getResourceName(R.id.tab_title)
                    )
            val viewNoMorePages = customView.findViewById<View>(R.id.v_line)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + customView.resources.getResourceName(R.id.v_line)
                )
            val customViewParent = customView as ConstraintLayout
            // A null title keeps the text that is already shown.
            tabTitle?.let { tabTitleView.text = it }
            if (isSelected) {
                tabTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize
                )
                tabTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabTitleView.setTextColor(
                    ContextCompat.getColor(context, R.color.color_tab_selected)
                )
                // When showViewNoMorePages is false, selecting a tab leaves v_line's visibility as
                // it was, for example still GONE from an earlier deselection.
                if (showViewNoMorePages) {
                    //显示底部条
                    viewNoMorePages.visibility = View.VISIBLE
                }
            } else {
                tabTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, normalTabTextSize
                )
                tabTitleView.setTextColor(
                    ContextCompat.getColor(context, R.color.color_tab_normal)
                )
                tabTitleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                //隐藏底部条
                viewNoMorePages.visibility = View.GONE
            }
        } else {
            // This branch uses the top-bar colours and always shows v_line for a selected tab,
            // whatever showViewNoMorePages says.
            if (tab == null) {
                return
            }
            val customView = tab.customView ?: return
            val tabTitleView =
                customView.findViewById<AppCompatTextView>(R.id.tab_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + customView.resources.getResourceName(R.id.tab_title)
                    )
            val viewNoMorePages = customView.findViewById<View>(R.id.v_line)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + customView.resources.getResourceName(R.id.v_line)
                )
            val customViewParent = customView as ConstraintLayout
            tabTitle?.let { tabTitleView.text = it }
            if (isSelected) {
                tabTitleView.setTextColor(ContextCompat.getColor(
                    context,
                    R.color.color_top_bar_text_selected
                )
                )
                tabTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                viewNoMorePages.visibility = View.VISIBLE
                tabTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize
                )
            } else {
                tabTitleView.setTextColor(ContextCompat.getColor(
                    context,
                    R.color.color_top_bar_text
                )
                )
                tabTitleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                viewNoMorePages.visibility = View.GONE
                tabTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, normalTabTextSize
                )
            }
        }

    }

    /**
     * Only MODE_FIXED, MODE_SCROLLABLE and MODE_AUTO are forwarded; any other value is ignored.
     */
    fun setTabMode(tabMode: Int) {
        when (tabMode) {
            TabLayout.MODE_FIXED -> {
                tabLayout.setTabMode(TabLayout.MODE_FIXED)
            }
            TabLayout.MODE_SCROLLABLE -> {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
            }
            TabLayout.MODE_AUTO -> {
                tabLayout.setTabMode(TabLayout.MODE_AUTO)
            }
        }
    }
}
