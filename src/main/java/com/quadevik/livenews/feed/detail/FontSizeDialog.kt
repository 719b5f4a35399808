/*
 * Shows a seek bar over the sizes in SIZES, starting at the user's stored size, and reports each
 * size the user drags to while the dialog is open.
 */
package com.quadevik.livenews.feed.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import databinding.DialogFontSizeBinding
import settings.UserSettings

/** Picks the article text size among [SIZES] (percent); each pick goes to [fontSizeListener] at once. */
class FontSizeDialog : DialogFragment() {
    /**
     * The caller sets this after creating the dialog. While it is null, picks are dropped.
     */
    var fontSizeListener: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFontSizeBinding.inflate(inflater, container, false)
        // Max is the last index, so every progress value indexes SIZES.
        binding.fontSizeSeekBar.max = SIZES.size - 1
        // A stored size missing from SIZES gives -1, which is clamped to 0, the 80 step.
        binding.fontSizeSeekBar.progress = SIZES.indexOf(UserSettings().fontSize).coerceAtLeast(0)
        binding.fontSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags report a size. Progress set by code is ignored.
                if (fromUser) fontSizeListener?.invoke(SIZES[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        return binding.root
    }

    companion object {
        /**
         * Progress 0 to 4 maps in order onto these percentages.
         */
        val SIZES = listOf(80, 90, 100, 115, 130)
    }
}
