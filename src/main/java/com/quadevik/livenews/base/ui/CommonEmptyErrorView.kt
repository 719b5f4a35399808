/*
 * Builds an empty or error state in code as a vertical, centred LinearLayout holding one ImageView
 * above one centred TextView. The setters size the image and style the text. showEmptyError fills
 * both from resources; until it runs, the image and text are blank.
 */
package com.quadevik.livenews.base.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fenmero.framework.frame.utils.DisplayUtils

/** An empty or error state: an image above a line of text. Sizes are in dp, text size in sp. */
class CommonEmptyErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val text = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Added first, so the image sits above the text.
        addView(image)
        addView(text)
    }

    fun setImageSize(widthDp: Float, heightDp: Float) {
        // Replaces the image's layout params on every call; both sizes go through
        // DisplayUtils.dp2px.
        image.layoutParams = LayoutParams(DisplayUtils.dp2px(widthDp), DisplayUtils.dp2px(heightDp))
    }

    /** [marginTopDp] above the text, [textSizeSp] and [color] for it. */
    fun setErrorTextStyle(marginTopDp: Float, textSizeSp: Float, @ColorRes color: Int) {
        // New WRAP_CONTENT params replace any earlier ones, so only the latest top margin holds.
        text.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply { topMargin = DisplayUtils.dp2px(marginTopDp) }
        // COMPLEX_UNIT_SP makes the size follow the user's font scale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        // color must be a colour resource id, resolved through ContextCompat, not a colour value.
        text.setTextColor(ContextCompat.getColor(context, color))
    }

    fun showEmptyError(@DrawableRes imageRes: Int, @StringRes textRes: Int) {
        image.setImageResource(imageRes)
        text.setText(textRes)
    }
}
