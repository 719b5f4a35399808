package com.quadevik.livenews.user.me

import androidx.appcompat.app.AppCompatDelegate
import com.quadevik.livenews.base.dialog.CommonDialog
import kotlin.jvm.internal.Ref
import prefs.AdPrefs

/**
 * The yes of the dark mode confirm (ClickAction kind 12, shown over [fragment]): keeps the [option]
 * picked (1 auto, 2 follow the system, 3 on, 4 off) and applies its night [mode].
 */
class DarkModeStateUpdater(val option: Int, val fragment: MeFragment, val mode: Ref.IntRef) : CommonDialog.Listener {
    override fun onConfirm() {
        AdPrefs().setDarkMode(option)
        AppCompatDelegate.setDefaultNightMode(mode.element)
    }
}
