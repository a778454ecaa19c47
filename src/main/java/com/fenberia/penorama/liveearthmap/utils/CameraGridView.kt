/*
 * Draws a semi-transparent white grid over its whole area. Two vertical and two horizontal lines
 * split the view into a three-by-three layout.
 */
package com.fenberia.penorama.liveearthmap.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CameraGridView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val gridPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 2f
        style = Paint.Style.STROKE
        alpha = 128
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both spacings are a third of the view's size, so a 900×1200 view gets lines at x=300 and
        // x=600, and at y=400 and y=800.
        val thirds = width / 3f
        val quarters = height / 3f

        // Draw vertical lines
        canvas.drawLine(thirds, 0f, thirds, height.toFloat(), gridPaint)
        canvas.drawLine(2 * thirds, 0f, 2 * thirds, height.toFloat(), gridPaint)

        // Draw horizontal lines
        canvas.drawLine(0f, quarters, width.toFloat(), quarters, gridPaint)
        canvas.drawLine(0f, 2 * quarters, width.toFloat(), 2 * quarters, gridPaint)
    }
}
