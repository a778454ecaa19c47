/*
 * Draws the three hands of an analog clock from a Calendar. draw turns the time into angles, and
 * drawHand sizes each drawable, rotates it and paints it about the centre (x, y).
 */
package clockhands

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import java.util.Calendar

/**
 * The hour, minute and second hands of CustomAnalogClock. Each drawable is a whole face-sized
 * picture of its hand pointing at 12, centred on the clock and turned to the time.
 */
class ClockHands(
    private val hour: Drawable,
    private val minute: Drawable,
    private val second: Drawable,
) {
    /**
     * Multiplies each drawable's intrinsic size, but only when bounds are recomputed, so a new
     * scale needs a draw with sizeChanged true.
     */
    var scale: Float = 1.0f

    fun draw(canvas: Canvas, x: Int, y: Int, calendar: Calendar?, sizeChanged: Boolean) {
        val time = calendar ?: return
        val seconds = time.get(Calendar.SECOND)
        // Hands move in fractions: at 3:30:00 the hour hand gets (3 + 30/60) × 30 = 105 degrees
        // and the minute hand 30 × 6 = 180. HOUR runs 0 to 11.
        val minutes = time.get(Calendar.MINUTE) + seconds / 60f
        val hours = time.get(Calendar.HOUR) + minutes / 60f
        drawHand(canvas, hour, x, y, hours * 30f, sizeChanged)
        drawHand(canvas, minute, x, y, minutes * 6f, sizeChanged)
        drawHand(canvas, second, x, y, seconds * 6f, sizeChanged)
    }

    private fun drawHand(canvas: Canvas, hand: Drawable, x: Int, y: Int, degrees: Float, sizeChanged: Boolean) {
        if (sizeChanged || hand.bounds.isEmpty) {
            val halfWidth = (hand.intrinsicWidth * scale / 2).toInt()
            val halfHeight = (hand.intrinsicHeight * scale / 2).toInt()
            hand.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight)
        }
        canvas.save()
        canvas.rotate(degrees, x.toFloat(), y.toFloat())
        hand.draw(canvas)
        canvas.restore()
    }
}
