/*
 * Every kind reaches the else branch, so target must be a ThreeDBinding whatever the kind.
 */
package callbacks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.databinding.ThreeDBinding

/**
 * Touch listener picked by kind. Kind 1: a touch on the 3D map's search field hides the search
 * title and icon so the field stands alone while typing; the touch still reaches the field.
 */
class RatingTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            else -> {
                val binding = target as ThreeDBinding
                // Only the down event hides the views; moves and the up event of the same touch
                // leave them as they are.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    binding.txtSearchTitle.visibility = View.GONE
                    binding.imgSearchIcon.visibility = View.GONE
                }
            }
        }
        // False leaves the event unconsumed, so the view's own touch handling, focus included,
        // goes on.
        return false
    }
}
