package com.quadevik.livenews.base

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * A back press handled by a screen: runs [action] while [owner] is added to its activity; once it
 * is gone the callback turns itself off and the press goes on to the activity.
 */
class BackPressCallback(private val action: () -> Unit, private val owner: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (owner.isAdded) {
            action()
        } else {
            isEnabled = false
            owner.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
