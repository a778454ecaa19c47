package binding

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of dialog_rate_us that the rating dialog uses. */
class DialogRateUsBinding(
    val root: ConstraintLayout,
    val cancelRateUsDialog: ImageView,
    val ratingBarApp: RatingBar,
    val textThankYou: TextView,
)
