/*
 * Draws an analog clock centred in the view: a face drawable, then any overlay hands in
 * `overlays`, then a `ClockHands` set. The drawing shrinks evenly when the view is smaller than
 * the face. Unless the `showClock` attribute is false, `initClock` loads the dial and needle
 * drawables and a starting `Calendar` during construction. `setTime` stores the `Calendar` that
 * `onDraw` hands to overlays and hands. With `autoUpdate`, `setTime` starts a main-thread
 * coroutine that waits for the next whole second and calls `setTime` again, so one tick job at a
 * time keeps the clock running until the view is detached. `faceDirty` is raised by face or size
 * changes and consumed by the next `onDraw`.
 */
package com.fenberia.penorama.liveearthmap.worldClocks.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import clockhands.ClockHands
import com.fenberia.penorama.liveearthmap.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.min

class CustomAnalogClock(context: Context, attrs: AttributeSet?) : View(context, attrs) {

     /**
      * Intrinsic size of the face drawable, set by `setFace`; multiplied by `scale` for the
      * minimum size and the face bounds.
      */
     var faceWidth = 0
     var faceHeight = 0
    /**
     * Edges recorded in `onLayout` in parent coordinates; `onDraw` uses only their differences, so
     * the centre it computes is in the view's own coordinates.
     */
    var viewBottom = 0
    var viewTop = 0
    var viewLeft = 0
    var viewRight = 0
    val scale = 1.0f
    var faceDrawable: Drawable? = null
     /**
      * True from a face or size change until the start of the next `onDraw`, which then resets the
      * face bounds and passes true to overlays and hands.
      */
     var faceDirty: Boolean = false
    var hands: ClockHands? = null
     var calendar: Calendar? = null
    @JvmField
     var timezone: TimeZone? = null
    @JvmField
     var autoUpdate = false
     val overlays = ArrayList<ClockHands>()
    /**
     * The single pending tick; `setTime` cancels it before scheduling the next, and detaching
     * cancels it.
     */
    private var tickJob: Job? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AnalogClock, 0, 0)

        // Missing attribute counts as `true`, so a clock is set up unless `showClock` is
        // explicitly false.
        var showClock = true
        if (a.hasValue(R.styleable.AnalogClock_showClock)) {
            showClock = a.getBoolean(R.styleable.AnalogClock_showClock, true)
        }
        if (showClock) {
            initClock(this, context)
        }
        a.recycle()
    }

    fun setAutoUpdate(autoUpdate: Boolean) {
        this.autoUpdate = autoUpdate
        // Ticks read the zone of whatever `calendar` holds when they fire, so a `setTimezone` call
        // made after this carries into later ticks.
        val calendar = Calendar.getInstance()
        setTime(calendar)
    }

    fun setTimezone(timezone: TimeZone?) {
        this.timezone = timezone
        // Only swaps the calendar and redraws; any running tick job is left in place.
        calendar = Calendar.getInstance(timezone!!)
        invalidate()
    }

    private fun setFace(face: Drawable?) {

        faceDrawable = face
        // Marks the face dirty so the next `onDraw` recomputes its bounds from the new intrinsic
        // size.
        faceDirty = true

        faceHeight = faceDrawable!!.intrinsicHeight
        faceWidth = faceDrawable!!.intrinsicWidth

        val max = faceWidth.coerceAtLeast(faceHeight)

        invalidate()
    }

    private fun setFace(drawableId: Int) {
        setFace(resources.getDrawable(drawableId))
    }

    private fun setTime(calendar: Calendar) {
        this.calendar = calendar
        invalidate()

        // Cancelling first keeps a single tick chain alive even when `setTime` is called
        // repeatedly.
        tickJob?.cancel()
        if (autoUpdate) {
            // Waits for the next full second, then sets the time again, which schedules the following tick
            tickJob = CoroutineScope(Dispatchers.Main).launch {
                // Example: `timeInMillis` ending in 250 gives a 750 ms delay, so the next tick
                // lands on a whole second.
                val delayTime = 1000 - calendar.timeInMillis % 1000
                delay(delayTime)
                // Each tick builds a fresh Calendar but keeps the clock's current time zone.
                val c = Calendar.getInstance(this@CustomAnalogClock.calendar?.timeZone ?: calendar.timeZone)
                setTime(c)
            }
        }

    }

    override fun getSuggestedMinimumHeight(): Int {
        return (faceHeight * scale).toInt()
    }

    override fun getSuggestedMinimumWidth(): Int {
        return (faceWidth * scale).toInt()
    }

    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the spec sizes as given, whatever their mode, so the suggested minimums above play
        // no part in measuring here.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        faceDirty = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoUpdate) {
            // Restarts the tick chain, keeping the current zone, or the default zone when no
            // calendar is set.
            setTime(Calendar.getInstance(calendar?.timeZone ?: TimeZone.getDefault()))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the coroutine from calling `setTime` on a view that is no longer shown.
        tickJob?.cancel()
        tickJob = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewRight = right
        viewLeft = left
        viewTop = top
        viewBottom = bottom
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (faceDrawable == null || hands == null) return
        //now we redraw
        val faceDirty = this.faceDirty
        this.faceDirty = false

        val availableWidth = viewRight - viewLeft
        val availableHeight = viewBottom - viewTop

        val x = availableWidth / 2
        val y = availableHeight / 2

        // Width and Height used by your custom clock face
        val width = (faceWidth * scale).toInt()
        val height = (faceHeight * scale).toInt()

        // This boolean will let you know if you need to scalethe clock
        var scaled = false
        // Example: 300×400 available with a 500×500 face gives 0.6 and 0.8; the smaller, 0.6,
        // shrinks about the centre. A larger view never enlarges the face.
        val scaleX = availableWidth.toFloat() / width.toFloat()
        val scaleY = availableHeight.toFloat() / height.toFloat()

        if (availableWidth < width || availableHeight < height) {
            scaled = true
            val scale = min(scaleX, scaleY)
            // Paired with the `restore` at the end, which runs only when `scaled` is true.
            canvas.save()
            canvas.scale(scale, scale, x.toFloat(), y.toFloat())
        }

        if (faceDirty) {
            val halfWidth = width / 2
            val halfHeight = height / 2
            // Integer halves drop odd pixels: a 101-wide face gets bounds 100 wide.
            faceDrawable!!.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight)
        }

        faceDrawable!!.draw(canvas)

        // draw overlays
        for (overlay in overlays) {
            // Overlays draw in list order above the face and below the hands.
            overlay.draw(canvas, x, y, calendar, faceDirty)
        }

        // finally draw the clock hands
        hands!!.draw(canvas, x, y, calendar, faceDirty)

        // If you have scaled the clock, don't forget to restore
        if (scaled) {
            canvas.restore()
        }

    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Gives outside code access to the private `setTime`, including its auto-update
         * scheduling.
         */
        fun applyTime(clock: CustomAnalogClock, calendar: Calendar) {
            clock.setTime(calendar)
        }

        fun initClock(clock: CustomAnalogClock, context: Context) {
            val sp =
                context.getSharedPreferences("LiveClockAPPdb", Context.MODE_PRIVATE)
            val dateFormat = sp.getString("dateformat", "")

            val clockFace = R.drawable.white_dial
            clock.setFace(clockFace)

            val hour = context.resources.getDrawable(R.drawable.clock_needle_hour)
            val minute = context.resources.getDrawable(R.drawable.clock_needle_minutes)
            val second = context.resources.getDrawable(R.drawable.clock_needle_second)

            // Starts at the current time in the default zone; ticks or `setTimezone` replace it
            // later.
            clock.calendar = Calendar.getInstance()
            val hands = ClockHands(hour, minute, second)
            hands.scale = clock.scale
            clock.hands = hands
        }
    }

}
