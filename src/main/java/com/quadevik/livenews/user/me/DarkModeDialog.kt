/*
 * Shows a cancelable dialog of radio options for the dark mode setting. It preselects the stored
 * choice when the content view is created, then hands selection changes to ModeChangeListener. The
 * window background is made transparent on start so only the layout's own drawing shows.
 */
package com.quadevik.livenews.user.me

import app.feed.ui.ClickAction
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import viewholder.fragmentBinding as viewBinding
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.user.R
import com.quadevik.livenews.user.databinding.DialogDarkModeBinding
import prefs.AdPrefs

class DarkModeDialog() :
    BaseDialogFragment(R.layout.dialog_dark_mode) {
    val dialogName = "DarkModeDialog"

    override fun isDialogCancelable() = true
    override fun isCanceledOnTouchOutside() = true
    override fun getDialogTag(): String = dialogName

    val binding: DialogDarkModeBinding
        get() = viewBinding(DialogDarkModeBinding::bind, this)

    lateinit var viewModel: ClickAction

    override fun onContentViewCreated(view: View) {
        val currentMode = AdPrefs().getDarkMode()

        // Preselect the option matching the stored dark mode setting
        when (currentMode) {
            // A stored value outside 1–4 leaves no option checked.
            1 -> binding.darkModeRadioGroup.check(R.id.mode_auto)
            2 -> binding.darkModeRadioGroup.check(R.id.mode_system)
            3 -> binding.darkModeRadioGroup.check(R.id.mode_on)
            4 -> binding.darkModeRadioGroup.check(R.id.mode_off)
        }
        // The listener is attached only after preselection, so the initial check() call does not
        // reach it as a user change.
        binding.darkModeRadioGroup.setOnCheckedChangeListener(ModeChangeListener(this))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
