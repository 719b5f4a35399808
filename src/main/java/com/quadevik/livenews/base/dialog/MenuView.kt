/*
 * Inflates the menu row layout into this FrameLayout when the view is built and keeps the binding,
 * so callers set the row's text through it.
 */
package com.quadevik.livenews.base.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quadevik.livenews.base.databinding.ViewMenuBinding

/** One row of a menu dialog: its text ([binding]). */
class MenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding: ViewMenuBinding = ViewMenuBinding.inflate(LayoutInflater.from(context), this, true)
}
