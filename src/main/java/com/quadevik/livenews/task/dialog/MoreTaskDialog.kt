/*
 * Shows a dialog with a close button and an optional message. Set `message` before the content
 * view is built, because it is read only at that point. In `onStart` the window is sized to 90% of
 * the screen width, moved up by 60dp and given a transparent background.
 */
package com.quadevik.livenews.task.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import viewholder.fragmentBinding
import com.fenmero.framework.frame.utils.dp2px
import com.fenmero.framework.frame.utils.screenWidth
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.DialogMoreTaskBinding

class MoreTaskDialog : BaseDialogFragment(R.layout.dialog_more_task) {

    /**
     * Read once in `onContentViewCreated`, so setting it later does not change the shown text.
     * When it is null, the layout's own text stays.
     */
    var message: String? = null

    /**
     * Fetched through `fragmentBinding` on each access rather than being stored in a field.
     */
    private val binding: DialogMoreTaskBinding
        get() = fragmentBinding(DialogMoreTaskBinding::bind, this)

    override fun onContentViewCreated(view: View) {
        binding.closeBtn.setOnClick { dismissAllowingStateLoss() }
        if (message != null) {
            binding.messageTv.text = message
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // For example, a 1080 px wide screen gives 972.0, which `toInt` truncates to 972.
            val width = requireContext().screenWidth * 0.9
            it.setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            val layoutParams = it.attributes
            if (layoutParams != null) {
                // Sets the window's vertical offset to -60dp converted to pixels.
                layoutParams.y = -60f.dp2px
            }
        }
        // A transparent background means only the layout's own drawing is visible, with no default
        // window frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
