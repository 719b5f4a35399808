package com.fenmero.ads.admob

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in: the app's view of a banner ad (the ad SDK is not rebuilt here, and no ad ever fills).
 * A tap on it (ActionHandler kind 1) goes to the ad that it shows: with none shown there is nothing to open.
 */
class AdmobAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun onAdViewClick() = getChildAt(0)?.performClick()
}
