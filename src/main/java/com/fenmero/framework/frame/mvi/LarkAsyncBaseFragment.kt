/*
 * Fragment base that shows a synchronously inflated layout at once, then inflates the same layout
 * again with OkLayoutInflater and moves the new view into the first one. bindViewBinding is called
 * with the first view and again with the asynchronous one, so subclasses must rebind their
 * references each time.
 */
package com.fenmero.framework.frame.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.quadevik.livenews.base.dialog.LoadingDialog
import androidx.viewbinding.ViewBinding as LoadingBinding
import tech.okcredit.layout_inflator.OkLayoutInflater

abstract class LarkAsyncBaseFragment<VB: androidx.viewbinding.ViewBinding, VC: androidx.viewbinding.ViewBinding> : Fragment(), MavericksView {
    protected var viewController: VC? = null
    private var firstVisible = false
    var loadingDialog: LoadingDialog? = null

    private val okLayoutInflater by lazy { OkLayoutInflater(requireContext()) }

    override fun invalidate(): Unit = Unit

    /**
     * Subclasses must override this, because 0 is not a layout resource and inflating it fails.
     */
    open fun getLayoutResId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
        val view = inflater.inflate(getLayoutResId(), group, false)
        bindViewBinding(view)
        // Swap the placeholder's content for the asynchronously inflated view.
        okLayoutInflater.inflate(getLayoutResId(), group) { newView ->
            (view as ViewGroup).removeAllViewsInLayout()
            view.addView(newView)
            bindViewBinding(newView)
            if (!firstVisible) {
                firstVisible = true
                if (isVisible) {
                }
            }
        }
        return view
    }

    abstract fun bindViewBinding(parent: View): LoadingBinding?

    fun dismissLoadingDialog() {
        // Dismisses the dialog and clears the reference, so later calls do nothing.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

}
