package com.quadevik.livenews.story.reader.main

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Keeps touches on the reader's bars from reaching the page list below them. */
class BarTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
