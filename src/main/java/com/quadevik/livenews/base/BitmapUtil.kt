/*
 * Crops a bitmap to a circle by painting the source through a shader into a transparent square.
 */
package com.quadevik.livenews.base

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/** Bitmap helpers for notification images. */
object BitmapUtil {
    /** The largest centred circle of [source], outside it transparent. */
    @JvmStatic
    fun toCircle(source: Bitmap): Bitmap {
        // Output side, e.g. 200 for a 300×200 source.
        val size = minOf(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                // Centres the source under the circle: a 300×200 source moves 50 px left and 0 up.
                setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
            })
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }
}
