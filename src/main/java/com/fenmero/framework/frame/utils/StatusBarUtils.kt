package com.fenmero.framework.frame.utils

import android.annotation.SuppressLint

object StatusBarUtils {
    /** The system status bar height in pixels, or 0 where the system names none. */
    @JvmStatic
    @SuppressLint("DiscouragedApi", "InternalInsetsAnimationCallback")
    fun getStatusBarHeight(): Int {
        val res = AppUtils.getContext().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
