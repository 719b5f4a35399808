/*
 * Shows a seven-day sign-in dialog that cannot be cancelled through the dialog's own cancel
 * settings. Callers set isSignedIn, currentDay and signInList before the view is created, because
 * onContentViewCreated calls refreshDays once. refreshDays hides the mask over each claimed day
 * and picks the button and title text from the sign-in state. The close icon dismisses the dialog,
 * while the sign-in button hands its click to DialogActionHandler with code 9. onStart sizes the
 * window and clears its background.
 */
package com.quadevik.livenews.task.dialog

import com.quadevik.livenews.base.dialog.DialogActionHandler
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import viewholder.fragmentBinding
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.setOnClick as bindClickCallback
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.export.SignInBean
import com.quadevik.livenews.task.welfare.SignInAdapter
import databinding.DialogWelfareSignInBinding
import app.viewutils.hide
import app.viewutils.show
import com.quadevik.livenews.base.R as BaseR

class WelfareSignInDialog : BaseDialogFragment(R.layout.dialog_welfare_sign_in) {
    /**
     * The binding is fetched through fragmentBinding on each access, so it is only usable once the
     * view exists.
     */
    val binding: DialogWelfareSignInBinding
        get() = fragmentBinding(DialogWelfareSignInBinding::bind, this)
    override fun getDialogTag(): String = "WelfareSignInDialog"
    var isSignedIn = false
    /**
     * Its meaning depends on isSignedIn. When signed in it is read as a 0-based day index. When
     * not signed in, refreshDays overwrites it with one past the last claimed index.
     */
    var currentDay = 0
    var signInList: List<SignInBean> = emptyList()
    var adapter:SignInAdapter?=null
    override fun onContentViewCreated(view: View) {
        binding.ivClose.bindClickCallback {
            this.dismiss()
        }
        binding.tvSignIn.bindClickCallback(DialogActionHandler(this, 9))
        refreshDays()
    }

    fun signIn() = dismiss()

    fun refreshDays() {
        val iconList: MutableList<View> = mutableListOf<View>().apply {
            add(binding.day1IvMask)
            add(binding.day2IvMask)
            add(binding.day3IvMask)
            add(binding.day4IvMask)
            add(binding.day5IvMask)
            add(binding.day6IvMask)
            add(binding.day7IvMask)
        }

        // Example: with states [1,1,0,0,0,0,0] and not signed in, masks 0 and 1 are hidden and the
        // rest shown, and currentDay ends at 2. If instead isSignedIn is true and currentDay is 2,
        // index 2 is also hidden through the currentDay match.
        signInList.forEachIndexed { index, signInBean ->
            if (signInBean.state > 0 || (isSignedIn && currentDay == index)) {
                iconList[index].hide()
                if (!isSignedIn) {
                    currentDay = index + 1
                }
            } else {
                iconList[index].show()
            }
        }
        if (isSignedIn) {
            // The range check skips the extra hide when currentDay falls outside 0..6.
            if (currentDay in iconList.indices) {
                iconList[currentDay].hide()
            }
            binding.tvSignIn.textSize = 14f
            binding.tvSignIn.text = getString(BaseR.string.withdraw_get_more_rewards)
        } else {
            binding.tvSignIn.text = getString(BaseR.string.welfare_sign_in_now)
        }
        if (!isSignedIn) {
            // If no day has state > 0, currentDay stays 0 and index -1 throws. The catch then
            // falls back to the get-more-rewards text, as it also does for format errors.
            try {
                binding.title.text =
                    String.format(
                        getString(BaseR.string.welfare_sign_in_title),
                        signInList[currentDay - 1].reward
                    )
            } catch (e: Exception) {
                binding.title.text = getString(BaseR.string.withdraw_get_more_rewards)
            }
        } else {
            binding.title.text = getString(BaseR.string.welfare_sign_in_successfully)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The height is 575dp, and the width is that height scaled by 1080/1727 using integer
        // math, multiplying before dividing. For example, a height of 1725 px gives a width of
        // 1078.
        window?.setLayout(1080 * DisplayUtils.dp2px(575.0f) / 1727, DisplayUtils.dp2px(575.0f))
        // A transparent window background keeps the default dialog frame from drawing behind the
        // layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isDialogCancelable(): Boolean = false
}
