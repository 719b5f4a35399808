package com.fenmero.framework.frame.utils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ResourceUtils {
    /** A color of the app's resources, for the current theme. */
    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(AppUtils.getContext(), resId)
}
