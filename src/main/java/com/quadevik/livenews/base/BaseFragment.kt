package com.quadevik.livenews.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksView
import com.fenmero.framework.frame.utils.StatusBarUtils

/**
 * The app's fragments. onCreateView builds the binding; onViewCreated then runs initViews,
 * observeState, observeViewEvents and loadData(false), in that order.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), MavericksView {
    private var viewBinding: VB? = null

    /** Throws before onCreateView and once the fragment is detached (subclasses read it in onDestroy). */
    val binding: VB
        get() = viewBinding ?: throw IllegalStateException("binding is read outside the fragment's view lifetime")

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initViews() {}

    /** Subscribes to the view model's state. */
    open fun observeState() {}

    /** Subscribes to one-shot view events. */
    open fun observeViewEvents() {}

    /** [force] is true for a user refresh; the first load passes false. */
    open fun loadData(force: Boolean) {}

    /** Called when the fragment is resumed or shown (true) and paused or hidden (false). */
    open fun onVisibilityChanged(visible: Boolean) {}

    override fun invalidate() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createViewBinding(inflater, container)
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeState()
        observeViewEvents()
        loadData(false)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onVisibilityChanged(true)
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onVisibilityChanged(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(!hidden)
    }

    /** Closes the screen: finishes the hosting activity. */
    fun closePage() {
        activity?.finish()
    }

    override fun onDetach() {
        super.onDetach()
        viewBinding = null
    }

    /**
     * Draws the window under a transparent status bar and pads [topView] down by the status bar
     * height, so its content stays below the bar.
     */
    fun fitStatusBar(window: Window, topView: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        topView.setPadding(
            topView.paddingLeft,
            topView.paddingTop + StatusBarUtils.getStatusBarHeight(),
            topView.paddingRight,
            topView.paddingBottom
        )
    }
}
