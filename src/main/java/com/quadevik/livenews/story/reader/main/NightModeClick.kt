/*
 * Reads the stored page and text colours to tell whether the night preset is in use, then applies
 * the other preset through the settings panel. It reports a theme change to the fragment and
 * updates the switch's selection and label to match the preset just applied.
 */
package com.quadevik.livenews.story.reader.main

import app.settings.ReaderSettings
import com.quadevik.livenews.story.reader.main.view.setting.ChangeType

/** The reader's day/night switch (callers pass kind 1): the other preset is applied and the switch relabelled. */
class NightModeClick(private val fragment: BookReaderFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val bottom = fragment.binding.layoutReadBottom
        val settings = ReaderSettings()
        // A colour pair that matches no preset makes find return null, so it counts as day and the
        // tap switches to night.
        val night = ReadTheme.find(settings.pageBackgroundColor, settings.textColor) == ReadTheme.NIGHT
        if (night) bottom.readSettingView.selectDayMode() else bottom.readSettingView.selectNightMode()
        // This runs after the select call, which has already written the new colours to
        // ReaderSettings.
        fragment.onSettingChanged(ChangeType.Theme)
        bottom.readTvNightModeIv.isSelected = !night
        bottom.readTvNightModeTv.text = fragment.getString(
            if (!night) com.quadevik.livenews.base.R.string.read_daytime else com.quadevik.livenews.base.R.string.read_night
        )
    }
}
