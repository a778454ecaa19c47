/*
 * Draws a speed dial whose scale runs from 0 to a maximum read from
 * SpeedMeterActivity.SPEED_LIMIT_KMH. Setting value or the gradient colours invalidates the view.
 * onDraw works out every size again on each pass from the view's shorter side, and it reuses one
 * oval and two paints across frames.
 */
package com.fenberia.penorama.liveearthmap.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A speed gauge: a 270° arc from 0 to SpeedMeterActivity.SPEED_LIMIT_KMH with tick marks and
 * values, the reached part drawn in the gradient colours, and an arrow pointing at the value.
 */
class SpeedometerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var value: Float = 0f
        set(v) {
            // Out-of-range speeds are clamped: with a limit of 200, a value of 250 draws as 200
            // and a value of -5 draws as 0.
            field = v.coerceIn(0f, maxValue())
            invalidate()
        }
    var arrowColor: Int = Color.BLUE
    var unactiveColor: Int = Color.LTGRAY
    var separatorLineColor: Int = Color.WHITE
    var valuesTextColor: Int = Color.DKGRAY
    var titleTextColor: Int = Color.BLUE
    private var gradientColors: IntArray = intArrayOf(Color.BLUE, Color.BLUE)

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    fun setGradientColors(colors: IntArray) {
        gradientColors = colors
        invalidate()
    }

    /**
     * This is never below 1, so the divisions in the setter and in onDraw stay finite even when
     * the limit is 0 or negative.
     */
    private fun maxValue() = SpeedMeterActivity.SPEED_LIMIT_KMH.toFloat().coerceAtLeast(1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height).toFloat()
        if (size <= 0f) return
        // All sizes scale from the shorter side. A 240×300 view gives a stroke of 20 and a radius
        // of 100, which keeps the thick arc inside the view.
        val stroke = size / 12f
        val cx = width / 2f
        val cy = height / 2f
        val radius = size / 2f - stroke
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        arcPaint.strokeWidth = stroke
        // The shader is cleared because the paint is shared; a gradient left from the last frame
        // would otherwise colour the grey track.
        arcPaint.shader = null
        arcPaint.color = unactiveColor
        canvas.drawArc(oval, START, SWEEP, false, arcPaint)
        // This is the number of degrees of arc reached: with a limit of 200, a value of 50 gives
        // 67.5°.
        val reached = SWEEP * value / maxValue()
        if (reached > 0f) {
            arcPaint.shader = if (gradientColors.size > 1) SweepGradient(cx, cy, gradientColors, null) else null
            // With one colour there is no shader, and this colour fills the arc. With no colours
            // at all, arrowColor is used.
            arcPaint.color = gradientColors.firstOrNull() ?: arrowColor
            canvas.drawArc(oval, START, reached, false, arcPaint)
        }
        paint.strokeWidth = stroke / 6f
        paint.textSize = size / 16f
        paint.textAlign = Paint.Align.CENTER
        for (i in 0..10) {
            // There are eleven ticks, 27° apart, from 135° to 405°. Canvas angles run clockwise
            // from 3 o'clock, so the dial opens at the bottom.
            val angle = Math.toRadians((START + SWEEP * i / 10f).toDouble())
            paint.color = separatorLineColor
            canvas.drawLine(
                cx + (radius - stroke / 2) * cos(angle).toFloat(), cy + (radius - stroke / 2) * sin(angle).toFloat(),
                cx + (radius + stroke / 2) * cos(angle).toFloat(), cy + (radius + stroke / 2) * sin(angle).toFloat(), paint
            )
            paint.color = valuesTextColor
            // Labels are truncated to whole numbers: a limit of 180 gives 0, 18, 36 … 180.
            val label = (maxValue() * i / 10f).toInt().toString()
            canvas.drawText(label, cx + (radius - stroke * 2) * cos(angle).toFloat(), cy + (radius - stroke * 2) * sin(angle).toFloat(), paint)
        }
        val arrow = Math.toRadians((START + reached).toDouble())
        paint.color = arrowColor
        paint.strokeWidth = stroke / 3f
        // The needle ends three strokes inside the arc's centre line, one stroke short of the
        // labels' anchor points.
        canvas.drawLine(cx, cy, cx + (radius - stroke * 3) * cos(arrow).toFloat(), cy + (radius - stroke * 3) * sin(arrow).toFloat(), paint)
        paint.color = titleTextColor
        canvas.drawCircle(cx, cy, stroke / 2f, paint)
    }

    private companion object {
        const val START = 135f
        const val SWEEP = 270f
    }
}
