/*
 * Shows a loading animation as a dialog fragment and keeps at most one copy added at a time. The
 * showing2 flag is set before the add transaction and cleared on dismissal, on view destruction or
 * when the commit fails, so rapid repeated show calls do not stack copies. Lifecycle hooks strip
 * the title and background from the window and pause and resume the animation along with the
 * fragment.
 */
package com.quadevik.livenews.base.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import androidx.fragment.app.FragmentManager
import basebinding.LayoutLoadingDialogBinding
import com.quadevik.livenews.base.R

class LoadingDialog: BaseDialogFragment(R.layout.layout_loading_dialog) {

    /**
     * Volatile so that a write made on one thread is seen by show calls on others.
     */
    @Volatile
    var showing2 = false

    private val binding: LayoutLoadingDialogBinding
        get() = LayoutLoadingDialogBinding.bind(requireView())

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // The commit is applied later, so isAdded can still be false right after a show; showing2
        // covers that gap.
        if (showing2 || isAdded || isVisible) {
            return
        }
        showing2 = true
        val transaction = fragmentManager.beginTransaction()
        // A fragment already under the same tag is removed in the same transaction, so the new one
        // replaces it.
        val prev = fragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            transaction.remove(prev)
        }
        try {
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            //此时我们主动调用一次该方法，保证在这种异常场景下，依然能走到dismiss方法，执行关闭操作
            //!isDetached && !isHidden条件会保证有些情况调用两次dismiss方法也没问题
            e.printStackTrace()
            showing2 = false
            dismiss()
        }
    }

    override fun dismiss() {
        // Dismissing is skipped for a fragment that is detached or hidden.
        if (!isDetached && !isHidden) {
            try {
                super.dismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With no dialog, the fragment falls back to being shown as a plain view.
        if (getDialog() == null) {
            showsDialog = false
        }

        val window = dialog?.window
        if (window != null) {
            try {
                // requestFeature must run before the window content is set, which is why it comes
                // before super.onActivityCreated.
                window.requestFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                Log.e("LoadingDialog", "requestFeature exception : $e")
            }
        }

        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        showing2=false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing2=false
    }

    override fun onPause() {
        super.onPause()
        // The binding is rebuilt from requireView on every access, so these calls need the view to
        // exist.
        binding.loadingView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.loadingView.resumeAnimation()
    }

    override fun onStart() {
        try {
            super.onStart()
            // Cancel behaviour is taken from isDialogCancelable and isCanceledOnTouchOutside on
            // each start.
            isCancelable = isDialogCancelable()
            dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        } catch (e :Exception) {
            e.printStackTrace()
        }

        val window = dialog?.window

        try {
            // A transparent window background leaves only the layout itself visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        } catch (e: Exception) {
            Log.e("LoadingDialog", "requestFeature exception : $e")
        }
    }
}
