package com.quadevik.livenews.story.reader.main

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.story.R

/**
 * The reader's colour presets: page background and text colour, the background of the bars and
 * panels, and the chapter seek bar's drawables. [find] tells which preset a stored colour pair is.
 */
enum class ReadTheme(
    val pageBackground: Int,
    val textColor: Int,
    val settingPageBackground: Int,
    @DrawableRes private val progressRes: Int,
    @DrawableRes private val thumbRes: Int,
) {
    DEFAULT(0xFFF6F1E7.toInt(), 0xFF432F16.toInt(), 0xFFEDE4D3.toInt(), R.drawable.read_progress_day, R.drawable.read_thumb_day),
    NIGHT(0xFF1C1C1C.toInt(), 0xFF8C8C8C.toInt(), 0xFF2A2A2A.toInt(), R.drawable.read_progress_night, R.drawable.read_thumb_night);

    val chapterProgressDrawable: Drawable?
        get() = ContextCompat.getDrawable(AppUtils.getContext(), progressRes)

    val chapterThumbDrawable: Drawable?
        get() = ContextCompat.getDrawable(AppUtils.getContext(), thumbRes)

    companion object {
        /** The preset with exactly these colours, or null for a pair that matches none. */
        fun find(pageBackground: Int, textColor: Int): ReadTheme? =
            entries.firstOrNull { it.pageBackground == pageBackground && it.textColor == textColor }
    }
}
