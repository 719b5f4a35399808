package com.quadevik.livenews.base.ui.interact

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A news' interaction bar. Written from its caller, with only the member it calls: its owner sets
 * what a tap on it does ([onInteractClick], base.dialog.DialogActionHandler kind 2).
 */
class InteractView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onInteractClick: (() -> Unit)? = null
}
