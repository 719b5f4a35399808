/*
 * A bottom dialog with a title, text that may contain HTML, and confirm and cancel buttons.
 * Touching outside does not close it, and the background is not dimmed. createWatchAdDialog stores
 * a payload and returns the same instance. Both buttons pass that payload to the listener, and the
 * listener itself decides how to respond.
 */
package com.quadevik.livenews.base.dialog

import android.text.Html
import android.text.TextUtils
import android.view.View
import viewholder.fragmentBinding
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.cancelButtonBackground
import com.quadevik.livenews.base.confirmButtonBackground
import com.quadevik.livenews.base.databinding.FragmentWatchAdDialogBinding

/*普通文本带 底部按钮 不可用点击内容消失*/
class WatchAdDialog : BottomDialogFragment(R.layout.fragment_watch_ad_dialog), DialogHost {
    var payload: Any? = null
    var listener: DialogCallbacks? = null

    private var title: String? = ""
    var content: String? = ""

    override fun isCanceledOnTouchOutside() = false

    override fun getDialogTag() = "BottomWatchAdDialog"

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        // Empty or null values leave the text from the layout in place.
        if (!title.isNullOrEmpty()) binding.tvTitle.text = title
        if (!content.isNullOrEmpty()) {
            val result = if (TextUtils.isEmpty(content)) {
                ""
            } else {
                // HTML markup is dropped, leaving plain text without surrounding whitespace.
                Html.fromHtml(content).toString().trim()
            }

            binding.tvSubTitle.text = result
        }
        binding.tvConfirm.background = requireContext().confirmButtonBackground()
        binding.tvCancel.background = requireContext().cancelButtonBackground()
        // Both buttons send the same payload, so the listener cannot tell from the argument which
        // one was tapped.
        ViewUtils.setOnClick(binding.tvCancel) { listener?.handleResult(payload) }
        ViewUtils.setOnClick(binding.tvConfirm) { listener?.handleResult(payload) }
    }

    override fun getDimAmount() = 0f

    private val binding: FragmentWatchAdDialogBinding
        get() = fragmentBinding(FragmentWatchAdDialogBinding::bind, this)

    /**
     * Returns this instance, so a caller can set the payload and then call show.
     */
    override fun createWatchAdDialog(payload: Any?): WatchAdDialog {
        this.payload = payload
        return this
    }
}
