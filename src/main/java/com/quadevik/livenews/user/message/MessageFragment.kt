/*
 * Hosts the message screen: a tab strip above a pager with three pages. The view binding is built
 * by hand from the inflated layout, and initViews connects the pager, the tabs and the adapter.
 */
package com.quadevik.livenews.user.message
import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.tabs.BaseTabFragmentAdapter
import com.fenmero.global.googleservice.ViewPagerHelper
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ui.tab.CommonTabLayout
import com.quadevik.livenews.user.R
import com.quadevik.livenews.user.message.fragment.MessageLikeFragment
import com.quadevik.livenews.user.message.fragment.MessageNotificationFragment
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment
import databinding.FragmentMessageBinding

class MessageFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
    lateinit var adapter: MessagePagerAdapter
    /**
     * Looks up the tab layout first and then the pager, reusing id so that a failed lookup reports
     * the name of whichever view is missing.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_message, container, false)
        var id = R.id.tab_layout
        val tabLayout = ViewBindings.findChildViewById(view, id) as CommonTabLayout?
        if (tabLayout != null) {
            id = R.id.view_pager2
            val viewPager2 = ViewBindings.findChildViewById(view, id) as ViewPager2?
            if (viewPager2 != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                return FragmentMessageBinding(view as ConstraintLayout, tabLayout, viewPager2)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        adapter = MessagePagerAdapter()
        (binding as FragmentMessageBinding).viewPager2.adapter = adapter
        CommonTabLayout.attachViewPager((binding as FragmentMessageBinding).tabLayout, (binding as FragmentMessageBinding).viewPager2, adapter, 0)
        ViewPagerHelper.configure((binding as FragmentMessageBinding).viewPager2, 4)
        (binding as FragmentMessageBinding).viewPager2.setCurrentItem(0, false)
    }

    /**
     * Maps pager positions to pages: 0 is notifications, 1 is replies, and any other position is
     * likes. With getItemCount fixed at 3, the else branch only serves position 2, so titles and
     * fragments stay in step.
     */
    inner class MessagePagerAdapter : BaseTabFragmentAdapter(this@MessageFragment) {
        override fun getPageTitle(position: Int): String {
            return when (position) {
                0 -> getString(com.quadevik.livenews.base.R.string.setting_notification)
                1 -> getString(com.quadevik.livenews.base.R.string.news_comments_reply)
                else -> getString(com.quadevik.livenews.base.R.string.message_like)
            }
        }

        /**
         * A new fragment is built on each call; the base adapter decides when to request one.
         */
        override fun createFragment(position: Int) = when (position) {
            0 -> MessageNotificationFragment()
            1 -> MessageReplyFragment()
            else -> MessageLikeFragment()
        }

        override fun getItemCount(): Int = 3
    }
}
