package com.quadevik.livenews.base.dialog

import android.graphics.Color

/** The background colours a dialog can take. */
enum class CommonThemeColor(private val value: Int) {
    WHITE(Color.WHITE);

    fun getValue() = value
}
