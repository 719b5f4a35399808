package com.fenmero.framework.frame.utils

import android.content.Context
import android.util.TypedValue

/** Unit conversions and screen size, from the display metrics of the given (or the app's) context. */
object DisplayUtils {

    /** Rounds to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).let {
            (it + if (it >= 0) 0.5f else -0.5f).toInt()
        }

    @JvmStatic
    fun dp2px(dp: Number): Int = dp2px(AppUtils.getContext(), dp)

    /** [dp2px] under the name the merged callbacks call. */
    fun dp(dp: Number): Int = dp2px(dp)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidth(): Int = getScreenWidth(AppUtils.getContext())

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenHeight(): Int = getScreenHeight(AppUtils.getContext())

    /** The default text size, 14sp, in pixels. */
    @JvmStatic
    fun defaultTextSize(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, AppUtils.getContext().resources.displayMetrics)
}

val Context.screenWidth: Int
    get() = DisplayUtils.getScreenWidth(this)

val Float.dp2px: Int
    get() = DisplayUtils.dp2px(this)
