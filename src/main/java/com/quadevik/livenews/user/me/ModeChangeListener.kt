package com.quadevik.livenews.user.me

import android.widget.RadioGroup
import com.quadevik.livenews.user.R

/** Hands the option that the user checks in [dialog] to its action, and closes the dialog. */
class ModeChangeListener(private val dialog: DarkModeDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val option = when (checkedId) {
            R.id.mode_auto -> 1
            R.id.mode_system -> 2
            R.id.mode_on -> 3
            else -> 4
        }
        dialog.viewModel(option)
        dialog.dismiss()
    }
}
