package com.quadevik.livenews.feed.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenmero.framework.frame.utils.ViewUtils
import databinding.FragmentInteractBinding

/**
 * The article's interact panel: its bottom bar, on the article's view model ([detailViewModel]); a tap
 * on the bar's container runs [onInteractClick]. Nothing in the app shows the panel yet.
 */
class InteractFragment : CommonDetailFragment() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentInteractBinding.inflate(inflater, container, false)

    override fun initViews() {
        ViewUtils.setOnClick((binding as FragmentInteractBinding).bottomBar.container) { onInteractClick(this) }
    }
}
