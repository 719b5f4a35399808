package com.quadevik.livenews.base.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import listener.ActionCallback

/** The app shell's service for the modules: foreground changes, the news bar, the navigation bar. */
interface AppService : IProvider {
    fun onAppForeground(activity: FragmentActivity)

    fun onAppBackground(activity: FragmentActivity)

    /** Redraws the ongoing news-bar notification when the user has it switched on. */
    fun refreshNewsBar()

    fun setNavVisible(activity: FragmentActivity, visible: Boolean)

    /** Shows the tip that offers the news bar; [callback] runs when the user taps it. */
    fun showNewsBarTip(activity: FragmentActivity, callback: ActionCallback)

    fun onNewsBarResume()
}
