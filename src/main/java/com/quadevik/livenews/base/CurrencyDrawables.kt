/*
 * Builds rectangle backgrounds in code through DrawableBuilder. Each factory makes a fresh
 * builder, sets the shape, a fill and/or stroke colour from resources and a corner radius
 * converted from dp to pixels with the given Context, then returns what build() gives. Nothing is
 * cached between calls, so every call starts from a new builder and no state is shared.
 */
package com.quadevik.livenews.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.drawabletollbox.DrawableBuilder

object CurrencyDrawables {
    /**
     * The caller's radius is in dp and is converted to pixels here, so the same value looks alike
     * on any screen density.
     */
    fun buildSolidWhiteDrawable(context: Context, radius: Float): Drawable {
        val builder = DrawableBuilder()
        builder.properties.shape = GradientDrawable.RECTANGLE
        builder.properties.solidColor = ContextCompat.getColor(context, R.color.white)
        builder.properties.setCornerRadius(DisplayUtils.dp2px(context,radius))
        return builder.build()
    }

    fun buildRedRoundedDrawable(context: Context): Drawable {
        val builder = DrawableBuilder()
        builder.properties.shape = GradientDrawable.RECTANGLE
        builder.properties.setCornerRadius(DisplayUtils.dp2px(context,4f))
        builder.properties.solidColor = ContextCompat.getColor(context, R.color.color_c80102)
        return builder.build()
    }

    /**
     * On a view 46dp tall, the 23dp corners meet in half-circle ends, which gives the pill look.
     * Only the solid fill is set, with no stroke.
     */
    fun buildRedPillDrawable(context: Context): Drawable {
        val builder = DrawableBuilder()
        builder.properties.shape = GradientDrawable.RECTANGLE
        builder.properties.solidColor = ContextCompat.getColor(context, R.color.color_c80102)
        builder.properties.setCornerRadius(DisplayUtils.dp2px(context,23f))
        return builder.build()
    }

    /**
     * No solid colour is set here, so only the 1dp outline in color_c80102 and the 4dp corners are
     * specified.
     */
    fun buildStrokedRectDrawable(context: Context): Drawable {
        val builder = DrawableBuilder()
        builder.properties.shape = GradientDrawable.RECTANGLE
        builder.properties.strokeWidth = 1
        builder.properties.setCornerRadius(DisplayUtils.dp2px(context,4f))
        builder.properties.strokeWidth = DisplayUtils.dp2px(context,1f)
        builder.properties.strokeColor = ContextCompat.getColor(context, R.color.color_c80102)
        return builder.build()
    }

    /**
     * The pressed and disabled colours are set on the builder itself, not on its properties, and
     * both use the same colour resource. How they are applied depends on DrawableBuilder.build().
     */
    fun buildStrokedPillDrawable(context: Context): Drawable {
        val builder = DrawableBuilder()
        builder.properties.shape = GradientDrawable.RECTANGLE
        builder.properties.strokeColor = ContextCompat.getColor(context, R.color.color_e44d55)
        builder.properties.strokeWidth = DisplayUtils.dp2px(context,1f)
        builder.properties.solidColor = ContextCompat.getColor(context, R.color.white)
        builder.pressedColor = ContextCompat.getColor(context, R.color.color_FF898E98)
        builder.disabledColor = ContextCompat.getColor(context, R.color.color_FF898E98)
        builder.properties.setCornerRadius(DisplayUtils.dp2px(context,23f))
        return builder.build()
    }
}
