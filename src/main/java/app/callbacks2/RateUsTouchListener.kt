/*
 * Catches taps that leave the rating unchanged, which fire no rating-change callback.
 */
package app.callbacks2

import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar

/**
 * Kind 0: when the finger leaves the rate-us bar, its rating goes to the rating action too, so
 * tapping the star that is already set still counts. The bar handles the touch itself.
 */
class RateUsTouchListener(private val action: (Float) -> Unit, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Posting defers the read until the bar has handled the up event and updated its
            // rating; returning false leaves the event to the bar.
            v.post { action((v as RatingBar).rating) }
        }
        return false
    }
}
