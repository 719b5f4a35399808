/*
 * Fills the shared common-dialog layout from its argument Bundle and wires its two buttons to the
 * actions the caller sets. The click handlers read confirmAction, cancelAction and
 * dismissAfterClick only at tap time, so these can be set at any point before a tap.
 */
package com.quadevik.livenews.base.dialog

import android.view.View
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.base.R
import databinding.DialogCommonBinding

/**
 * The upgrade dialog: title, message and the upgrade button from its arguments; the cancel button
 * shows unless "disable_cancel" (a forced update), which also keeps back and outside taps from
 * closing it.
 */
class UpgradeDialog : BaseDialogFragment(R.layout.dialog_common) {
    var confirmAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null
    /**
     * False leaves the dialog open after the upgrade tap; cancel closes it either way.
     */
    var dismissAfterClick = true
    val onUpgrade get() = confirmAction
    val autoDismiss get() = dismissAfterClick

    /**
     * Missing arguments or a missing flag count as false, so cancelling is allowed.
     */
    private fun disableCancel() = arguments?.getBoolean("disable_cancel") ?: false

    override fun isDialogCancelable() = !disableCancel()

    override fun isCanceledOnTouchOutside() = !disableCancel()

    override fun onContentViewCreated(view: View) {
        // Throws if the dialog was shown without arguments.
        val args = requireArguments()
        val binding = DialogCommonBinding.bind(view)
        view.setBackgroundColor(args.getInt("theme_color"))
        binding.title.text = args.getCharSequence("title")
        binding.content.text = args.getCharSequence("message")
        binding.content.gravity = args.getInt("message_gravity")
        // Missing button texts fall back to the standard update-now and update-later strings.
        binding.confirmTv.text = args.getCharSequence("positive_text") ?: getString(R.string.common_update_now)
        binding.cancelTv.text = args.getCharSequence("negative_text") ?: getString(R.string.common_update_later)
        // The confirm button shows only when show_default_confirm is true; a missing key hides it.
        binding.confirmTv.visibility = if (args.getBoolean("show_default_confirm")) View.VISIBLE else View.GONE
        binding.cancelTv.visibility = if (disableCancel()) View.GONE else View.VISIBLE
        binding.confirmTv.setOnClick {
            onUpgrade?.invoke()
            if (autoDismiss) dismissDialog()
        }
        binding.cancelTv.setOnClick {
            cancelAction?.invoke()
            dismissDialog()
        }
    }

    fun showDialog(fragmentManager: androidx.fragment.app.FragmentManager, tag: String?) = show(fragmentManager, tag)
}
