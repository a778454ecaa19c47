/*
 * Passes on only ratings the user made; changes set from code arrive with fromUser false and never
 * reach the action.
 */
package app.callbacks2

import android.widget.RatingBar

/** Hands a rating the user set on the rate-us bar to the rating action. */
class RateUsRatingChangeListener(private val action: (Float) -> Unit) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) action(rating)
    }
}
