/*
 * Shows the sign-in reward result. It hides the watch-ad label, fills the title text with a
 * vertical gradient and shows the reward as "+N". The dialog can be dismissed with back or by
 * touching outside it. Set `rewardAmount` before the content view is built. In `onStart` the
 * window width becomes 90% of the screen and its background is made transparent.
 */
package com.quadevik.livenews.task.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import viewholder.fragmentBinding
import com.fenmero.framework.frame.utils.screenWidth
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.DialogSignInSuccessV2Binding
import app.viewutils.hide

class WelfareSignSuccessDialog : BaseDialogFragment(R.layout.dialog_sign_in_success_v2) {

    /**
     * Returned by `getDialogTag`.
     */
    val tagName: String = "WelfareSignSuccessDialog"
    /**
     * Shown as a signed amount: 50 becomes "+50", and the default 0 becomes "+0".
     */
    var rewardAmount: Int = 0

    override fun getDialogTag(): String {
        return tagName
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onContentViewCreated(view: View) {
        binding.watchAdTv.hide()

        // The gradient runs top to bottom over one line's height between the two colors, and
        // REPEAT restarts it on each further line.
        val shader = LinearGradient(
            0f, 0f, 0f, binding.titleTv.lineHeight.toFloat(),
            Color.parseColor("#FDE68A"), Color.parseColor("#FFBA35"), Shader.TileMode.REPEAT
        )
        // With a shader on the text paint, glyphs are filled by the gradient instead of the plain
        // text color.
        binding.titleTv.paint.shader = shader

        // Built by string concatenation rather than from a resource, which is why SetTextI18n is
        // suppressed above.
        binding.coinTv.text = "+$rewardAmount"
    }

    private val binding: DialogSignInSuccessV2Binding
        get() = fragmentBinding(DialogSignInSuccessV2Binding::bind, this)

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val width = requireContext().screenWidth * 0.9
            it.setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
