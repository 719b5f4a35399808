/*
 * Draws a battery outline with a cap on the right and a bar inside it whose width follows the
 * stored level; each setLevel call redraws the view.
 */
package com.quadevik.livenews.story.reader.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A small battery: an outline with a cap, filled to the battery level (0 to 100). */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var level = 100
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    fun setLevel(level: Int) {
        // The level is clamped: 150 is stored as 100 and -5 as 0.
        this.level = level.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With width 100 and height 40, cap is 10, stroke is 5 and body is 90. The outline is
        // inset by half a stroke so it stays inside the view. The cap spans y 13.3 to 26.7. The
        // fill starts at 7.5 and is at most 75 wide, leaving half a stroke of gap inside the
        // outline on each side; at level 50 it ends at 45.
        val cap = width / 10f
        val stroke = height / 10f + 1f
        val body = width - cap
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        canvas.drawRect(stroke / 2, stroke / 2, body - stroke / 2, height - stroke / 2, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(body, height / 3f, width.toFloat(), height * 2 / 3f, paint)
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (body - stroke * 3) * level / 100f, height - stroke * 1.5f, paint)
    }
}
