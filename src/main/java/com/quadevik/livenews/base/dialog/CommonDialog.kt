/*
 * Shows a confirm-style dialog whose texts and actions are plain properties. Builder.build fills
 * them in before showing, and they are read once when the content view is created. A missing text
 * hides its view.
 */
package com.quadevik.livenews.base.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.base.R
import databinding.DialogCommonBinding

/**
 * 通用弹窗: a title, a message and up to two buttons, made by [Builder]. The confirm button runs
 * [onConfirmClick] and closes the dialog; the cancel button runs [onCancelClick] and closes it.
 */
class CommonDialog : BaseDialogFragment(R.layout.dialog_common) {
    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var canCancel = true
    var onConfirmClick: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null
    /**
     * Not set by Builder.build, so it stays true unless assigned directly.
     */
    var dismissOnConfirm = true

    /**
     * canCancel drives both back-button cancel and outside-touch cancel.
     */
    override fun isDialogCancelable() = canCancel

    override fun isCanceledOnTouchOutside() = canCancel

    override fun onContentViewCreated(view: View) {
        val binding = DialogCommonBinding.bind(view)
        binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.title.text = title
        binding.content.text = message
        binding.confirmTv.text = confirmText
        binding.confirmTv.visibility = if (confirmText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The confirm click goes to a handler that holds this dialog.
        binding.confirmTv.setOnClick(DialogActionHandler(this, 0))
        binding.cancelTv.text = cancelText
        binding.cancelTv.visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.cancelTv.setOnClick {
            // The callback runs before dismiss, while the dialog is still showing.
            onCancelClick?.invoke()
            dismiss()
        }
    }

    /**
     * Same as show, for callers that expect this name.
     */
    fun showDialog(fragmentManager: FragmentManager, tag: String?) = show(fragmentManager, tag)

    /** What a dialog's buttons do, given at once. */
    interface Listener {
        fun onConfirm()

        // The default does nothing, so a listener may implement only onConfirm.
        fun onCancel() = Unit
    }

    /** Set the texts and actions as properties or through the chained calls, then [build]. */
    class Builder {
        var title: String? = null
        var message: String? = null
        var confirmText: String? = null
        var cancelText: String? = null
        var cancelable = true
        var onConfirm: (() -> Unit)? = null
        var onCancel: (() -> Unit)? = null
        /**
         * Delegated to the named property: positiveText reads and writes confirmText, so both
         * names hold one value and the last write wins.
         */
        var positiveText: String? by this::confirmText
        var negativeText: String? by this::cancelText
        var positiveAction: (() -> Unit)? by this::onConfirm
        var negativeAction: (() -> Unit)? by this::onCancel

        fun title(title: String) = apply { this.title = title }

        fun message(message: String) = apply { this.message = message }

        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun positiveText(text: String) = apply { confirmText = text }

        fun negativeText(text: String) = apply { cancelText = text }

        /**
         * Replaces any earlier onConfirm and onCancel with references bound to this listener.
         */
        fun listener(listener: Listener) = apply {
            onConfirm = listener::onConfirm
            onCancel = listener::onCancel
        }

        /**
         * Each call makes a new dialog from the values held now; later changes to the builder
         * don't reach it.
         */
        fun build() = CommonDialog().also {
            it.title = title
            it.message = message
            it.confirmText = confirmText
            it.cancelText = cancelText
            it.canCancel = cancelable
            it.onConfirmClick = onConfirm
            it.onCancelClick = onCancel
        }
    }
}
