package com.quadevik.livenews.base.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A screen's top bar; its back button runs [onBackClick], or finishes the hosting activity. */
class CommonTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var onBackClick: (() -> Unit)? = null
}
