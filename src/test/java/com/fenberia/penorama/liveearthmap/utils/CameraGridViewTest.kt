/*
 * Measures and lays out a 900 by 600 px camera grid view and draws it onto a canvas that only
 * records lines. It then checks for a grid of thirds drawn with a half-transparent paint.
 */
package com.fenberia.penorama.liveearthmap.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CameraGridViewTest {
    private class LineCanvas : Canvas() {
        val lines = mutableListOf<List<Float>>()
        /**
         * Records each line in call order, so the assertion also fixes that order, with the
         * vertical lines first.
         */
        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            lines += listOf(startX, startY, stopX, stopY)
        }
    }

    @Test
    fun gridSplitsBothAxesInThirds() {
        val view = CameraGridView(RuntimeEnvironment.getApplication(), null)
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 900, 600)
        val canvas = LineCanvas()
        view.draw(canvas)
        // The vertical lines sit at 900 / 3 = 300 and 600, the horizontal lines at 600 / 3 = 200
        // and 400.
        assertEquals(listOf(listOf(300f, 0f, 300f, 600f), listOf(600f, 0f, 600f, 600f),
            listOf(0f, 200f, 900f, 200f), listOf(0f, 400f, 900f, 400f)), canvas.lines)
        // Alpha 128 of 255 is about half opacity.
        assertEquals(128, view.gridPaint.alpha)
    }
}
