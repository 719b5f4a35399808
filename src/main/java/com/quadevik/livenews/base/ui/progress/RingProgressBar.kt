/*
 * Draws a circular progress ring. Setting progress clamps it and requests a redraw; onDraw paints
 * a full track circle, then a progress arc from the top that grows clockwise.
 */
package com.quadevik.livenews.base.ui.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise with [progress] (0 to 100): the reading task's progress. */
class RingProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress: Int = 0
        set(value) {
            // For example, 130 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        // Inset by half the 6 px stroke, so the ring is not clipped at the view's edges.
        oval.set(3f, 3f, width - 3f, height - 3f)
        paint.color = Color.parseColor("#E6E6E6")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#1B7BFF")
        // -90° is the top. Each percent is 3.6°, so 25 draws a 90° quarter ring.
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint)
    }
}
