/*
 * Collects shape, fill, stroke and corner settings in Properties. build() then turns them into a
 * new GradientDrawable whose fill is a ColorStateList, so one drawable changes colour with the
 * view's state.
 */
package com.quadevik.livenews.base.drawabletollbox

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a shape drawable from [properties]; with [pressedColor] or [disabledColor] set, the fill
 * takes that colour in the pressed or disabled state.
 */
class DrawableBuilder {
    class Properties {
        /** A GradientDrawable shape: RECTANGLE (0), OVAL (1), ... */
        var shape: Int = GradientDrawable.RECTANGLE
        var solidColor: Int = 0
        var strokeWidth: Int = 0
        var strokeColor: Int = 0
        var radius: Int = 0

        fun setCornerRadius(radius: Int) {
            this.radius = radius
        }
    }

    val properties = Properties()
    var pressedColor: Int? = null
    var disabledColor: Int? = null

    fun build(): Drawable = GradientDrawable().apply {
        shape = properties.shape
        cornerRadius = properties.radius.toFloat()
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()
        disabledColor?.let { states += intArrayOf(-android.R.attr.state_enabled); colors += it }
        pressedColor?.let { states += intArrayOf(android.R.attr.state_pressed); colors += it }
        // The empty state set matches every state, so it must come last as the fallback.
        // ColorStateList takes the first match, so when both colours are set, a pressed disabled
        // view gets disabledColor.
        states += intArrayOf()
        colors += properties.solidColor
        color = ColorStateList(states.toTypedArray(), colors.toIntArray())
        if (properties.strokeWidth > 0) setStroke(properties.strokeWidth, properties.strokeColor)
    }
}
