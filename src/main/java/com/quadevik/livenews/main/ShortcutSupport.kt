package com.quadevik.livenews.main

import android.content.Context
import android.content.pm.ShortcutInfo

/** The home-screen shortcut of the app (ClickDispatcher kind 7): its ShortcutInfo, built by the platform's builder. */
object ShortcutInfoFactory {
    fun newBuilder(context: Context, id: String): ShortcutInfo.Builder = ShortcutInfo.Builder(context, id)
}

/**
 * R8's outline placed before the API 26 shortcut calls (ClickDispatcher kind 7); the platform
 * class needs no set-up, so it does nothing.
 */
object ShortcutPinSupport {
    fun prepare() = Unit
}
