package com.quadevik.livenews.base

import androidx.annotation.StringRes

/**
 * One-shot effects that view models send to their screen. Open, since screens add their own cases
 * (login results, report results) in their packages.
 */
abstract class BaseEffect {
    object Idle : BaseEffect()
    object ShowLoading : BaseEffect()
    object HideLoading : BaseEffect()
    data class ShowToast(@StringRes val resId: Int) : BaseEffect()
    data class Toast(val message: String) : BaseEffect()
}
