/*
 * A DialogFragment base that inflates a fixed layout, guards against being shown twice and runs
 * subclass hooks in a set order. The `showing` flag is set in show and cleared in onDismiss or
 * onDestroyView. After the view is created it is padded for the navigation bar. Then
 * onContentViewCreated, onLoadData and onAfterViews run, in that order. In onStart, onPreShow runs
 * before super.onStart, and the cancel settings are applied afterwards. A child LoadingDialog can
 * be shown and dismissed through childFragmentManager.
 */
package com.quadevik.livenews.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.MavericksView
import com.fenmero.framework.frame.utils.DisplayUtils

open class BaseDialogFragment constructor(@LayoutRes private val layoutResId: Int) : DialogFragment(), MavericksView {
    private var loadingDialog: LoadingDialog? = null

    /**
     * Volatile so that reads from other threads see the latest value; it is true from the moment
     * show starts until the dialog is dismissed or its view destroyed.
     */
    @Volatile
    private var showing: Boolean = false

    /**
     * show dialog
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // A commit runs later, so isAdded stays false for a moment; the flag blocks a second call
        // made in that gap.
        if (!showing && !isAdded && !isVisible) {
            showing = true
            val ft = fragmentManager.beginTransaction()
            val prev = fragmentManager.findFragmentByTag(tag)
            if (prev != null) {
                // Removing a fragment that has the same tag in the same transaction leaves at most
                // one instance under that tag.
                ft.remove(prev)
            }
            try {
                ft.add(this@BaseDialogFragment, tag)
                // Allowing state loss lets show run after the host has saved its state; the dialog
                // is then not restored if the host is recreated.
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
                dismiss()
            }
        }
    }

    /**
     * Calls DialogFragment.dismiss directly, skipping the detached/hidden check below, and also
     * closes any loading dialog.
     */
    open fun dismissDialog() {
        super.dismiss()
        dismissLoading()
    }

    fun isShowing() = showing

    override fun invalidate() = Unit

    /**
     * whether this dialog is cancelable
     * default is true
     */
    open fun isDialogCancelable() = true

    /**
     * whether this dialog is canceled when touch dialog outside
     * default is true
     */
    open fun isCanceledOnTouchOutside() = true

    open fun getDialogTag(): String? = null

    override fun dismiss() {
        try {
            // Dismissing while detached or hidden is skipped; any exception from dismissal is
            // printed instead of thrown.
            if (isDetached || isHidden) return
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * get layout resource id
     *
     * @return  layout resource id
     */
    @LayoutRes
    open fun getLayoutResId() = layoutResId

    /**
     * when the view is created
     *
     * @param view the content view
     */
    open fun onContentViewCreated(view: View) = Unit

    /**
     * the code which after the content view is created and your codes of the view should put in this method
     */
    open fun onAfterViews() = Unit

    /**
     * load data
     */
    open fun onLoadData() = Unit

    /**
     * Any existing loading dialog is dismissed first, so only one is kept; it lives in
     * childFragmentManager, within this fragment.
     */
    fun showLoading() {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog()
        loadingDialog?.show(childFragmentManager, "LoadingDialog")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (dialog == null) {
            // Without a dialog, the fragment acts as a plain embedded fragment.
            showsDialog = false
        }
        val window = dialog?.window
        if (window != null) {
            try {
                // Requested before super.onActivityCreated, because a window feature must be set
                // before content is attached; a failure is only logged.
                window.requestFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                Log.e("BaseDialogFragment", "requestFeature exception : $e")
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 防止View重复被添加报错
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        showing = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    /** Runs each time the dialog is about to show, its views made. */
    open fun onPreShow() = Unit

    override fun onStart() {
        try {
            onPreShow()
            super.onStart()
            // Set after super.onStart so these values take effect over any set during creation.
            isCancelable = isDialogCancelable()
            dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        }catch (e: Exception) {
            e.printStackTrace()
            Log.e("BaseDialogFragment", "onStart exception, exception message = ${e.message}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 沉浸式状态栏设置
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        val barParams = immersionBar.barParams
        // Colour 0 is fully transparent, so content draws beneath the navigation bar.
        barParams.navigationBarColor = 0
        barParams.fullScreen = true
        immersionBar.init()

        val navigationBarHeight =  getBottomNavigationHeight(requireContext())

        // Bottom padding keeps content above the navigation bar; for example, 5dp at 3x density is
        // 15px, plus a 48px bar, gives 63px.
        view.setPadding(0, 0, 0, DisplayUtils.dp2px(5F) + navigationBarHeight)

        onContentViewCreated(view)
        onLoadData()
        onAfterViews()
    }

    /**
     * Falls back to 24dp when the system dimension is missing or has size 0.
     */
    private fun getBottomNavigationHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId).takeIf { it > 0 } ?: DisplayUtils.dp2px(24F)
        } else {
            DisplayUtils.dp2px(24F) // 默认值，防止底部有沉浸式导航栏
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    open fun show(fragmentManager: FragmentManager) {
        // Uses the subclass tag; the base returns null.
        show(fragmentManager, getDialogTag())
    }
}
