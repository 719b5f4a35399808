/*
 * Shows a dialog with a title, a message and up to two buttons, all read from fragment arguments,
 * and reports show, dismiss and button clicks through optional lambdas. onContentViewCreated fills
 * the views, hides the title or a button whose text is empty and shifts margins to fill the gap.
 * onStart makes the window background transparent, sets its width to 80% of the screen and then
 * fires onShowCallback. onDestroyView clears all four callbacks, so callers must assign them again
 * for any later view.
 */
package com.quadevik.livenews.base.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import viewholder.fragmentBinding
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.setOnClick as setOnDebounceClickListener
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import databinding.DialogCommonBinding

/**
 * confirm dialog
 */
class ConfirmDialog : BaseDialogFragment(R.layout.dialog_common) {

    /**
     * show callback
     */
    var onShowCallback: (() -> Unit)? = null

    /**
     * dismiss callback
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * click confirm callback
     */
    var onConfirmCallback: (() -> Unit)? = null

    /**
     * click cancel callback
     */
    var onCancelCallback: (() -> Unit)? = null

    /**
     * is cancelable
     */
    var canCancel: Boolean = true

    /**
     * judge is cancelable
     */
    override fun isCancelable(): Boolean {
        // Both cancel queries return this one flag, so back press and touch outside are allowed or
        // blocked together.
        return canCancel
    }

    /**
     * is canceled on touch outside
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return canCancel
    }

    /**
     * on content view created
     */
    override fun onContentViewCreated(view: View) {
        // A missing arguments bundle or key falls back to an empty string, and an empty string
        // hides the matching view below.
        val title = arguments?.getString("EXTRA_TITLE") ?: ""
        val msg = arguments?.getString("EXTRA_CONTENT") ?: ""
        val confirmText = arguments?.getString("EXTRA_CONFIRM_TEXT") ?: ""
        val cancelText = arguments?.getString("EXTRA_CANCEL_TEXT") ?: ""
        // Bundle.getBoolean gives false for an absent key, so canCancel stays true only when
        // arguments is null or the flag is stored as true.
        canCancel = arguments?.getBoolean("EXTRA_CAN_CANCEL") ?: true

        val dialogBgDrawable = ContextCompat.getDrawable(AppUtils.getContext(), R.drawable.common_dialog_bg)
        binding.root.background = dialogBgDrawable

        binding.title.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        binding.title.text = title
        // With the title hidden, the message gets a 28 dp top margin, converted to pixels.
        if (binding.title.visibility != View.VISIBLE) {
            val contentSize = 28
            with(binding.content) {
                val lp = binding.content.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = DisplayUtils.dp2px(AppUtils.getContext(), contentSize.toFloat())
                binding.content.layoutParams = lp
            }
        }
        binding.content.text = msg
        binding.confirmTv.text = confirmText
        // The click handler below is attached even when the button is hidden.
        binding.confirmTv.visibility = if (confirmText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.confirmTv.setOnDebounceClickListener {
            onConfirmCallback?.invoke()
        }
        // With no cancel text, the lone confirm button gets 55 dp start and end margins, which
        // narrows it.
        if (cancelText.isEmpty()) {
            with(binding.confirmTv) {
                val lp = binding.confirmTv.layoutParams as ViewGroup.MarginLayoutParams
                val margin = DisplayUtils.dp2px(AppUtils.getContext(), 55f)
                lp.marginStart = margin
                lp.marginEnd = margin
                binding.confirmTv.layoutParams = lp
            }
        }
        binding.cancelTv.text = cancelText
        binding.cancelTv.visibility = if (cancelText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.cancelTv.setOnDebounceClickListener {
            onCancelCallback?.invoke()
        }
    }

    /**
     * Resolved through fragmentBinding every time it is read rather than kept in a field.
     */
    private val binding: DialogCommonBinding
        get() = fragmentBinding(DialogCommonBinding::bind, this) as DialogCommonBinding

    /**
     * on dialog show
     */
    override fun onStart() {
        super.onStart()
        // With no dialog or window this returns early, and onShowCallback is not called either.
        val dialogWindow = dialog?.window ?: return
        // A transparent window leaves only the content's common_dialog_bg background visible.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = dialogWindow.attributes
        // For example, a 1080 px wide screen gives 864 px.
        layoutParams.width = (DisplayUtils.getScreenWidth() * 0.8).toInt()
        dialogWindow.attributes = layoutParams
        onShowCallback?.invoke()
    }

    /**
     * on destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's lambdas once the view is gone.
        onConfirmCallback = null
        onCancelCallback = null
        onShowCallback = null
        onDismissCallback = null
    }

    /**
     * on dialog dismiss
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Does nothing if onDestroyView has already cleared this callback.
        onDismissCallback?.invoke()
    }
}
