/*
 * Each control writes ReaderSettings first and then reports through onChange. Theme taps always
 * report; size taps report only when the clamped size actually changes. The shown size is read
 * back from ReaderSettings whenever the panel opens.
 */
package com.quadevik.livenews.story.reader.main.view.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.settings.ReaderSettings
import com.quadevik.livenews.databinding.ViewReadSettingBinding
import com.quadevik.livenews.story.reader.main.ReadTheme

/**
 * The reader's settings panel: text size (12 to 30 sp) and the day/night theme. Each choice is
 * stored in ReaderSettings and reported to [onChange].
 */
class ReadSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewReadSettingBinding.inflate(LayoutInflater.from(context), this, true)

    var onChange: ((ChangeType) -> Unit)? = null

    init {
        binding.textSmaller.setOnClickListener { changeTextSize(-1f) }
        binding.textLarger.setOnClickListener { changeTextSize(1f) }
        // The theme buttons report to onChange themselves, because selectDayMode and
        // selectNightMode do not; outside callers such as NightModeClick must report on their own.
        binding.themeDay.setOnClickListener { selectDayMode(); onChange?.invoke(ChangeType.Theme) }
        binding.themeNight.setOnClickListener { selectNightMode(); onChange?.invoke(ChangeType.Theme) }
        showTextSize()
    }

    fun selectDayMode() = selectTheme(ReadTheme.DEFAULT)

    fun selectNightMode() = selectTheme(ReadTheme.NIGHT)

    fun showSetting() {
        // The size is read again on every open, since ReaderSettings may have changed while the
        // panel was hidden.
        showTextSize()
        visibility = View.VISIBLE
    }

    /** Hides the panel (at once; [animate] is not used). */
    fun hideSetting(animate: Boolean) {
        visibility = View.GONE
    }

    private fun selectTheme(theme: ReadTheme) {
        val settings = ReaderSettings()
        settings.pageBackgroundColor = theme.pageBackground
        settings.textColor = theme.textColor
        // The panel's own background uses the preset's setting colour, not the page colour.
        setBackgroundColor(theme.settingPageBackground)
        // Exactly one of the two theme buttons ends up selected.
        binding.themeDay.isSelected = theme == ReadTheme.DEFAULT
        binding.themeNight.isSelected = theme == ReadTheme.NIGHT
    }

    private fun changeTextSize(step: Float) {
        val settings = ReaderSettings()
        // At 30 a +1 step gives 31, which is clamped back to 30; that equals the stored size, so
        // the method returns without reporting. At 12.5 a -1 step gives 11.5, which is clamped to
        // 12.
        val size = (settings.textSize + step).coerceIn(12f, 30f)
        if (size == settings.textSize) return
        settings.textSize = size
        showTextSize()
        onChange?.invoke(ChangeType.TextSize)
    }

    private fun showTextSize() {
        // toInt truncates, so a stored 12.5 shows as 12.
        binding.textSize.text = ReaderSettings().textSize.toInt().toString()
    }
}
