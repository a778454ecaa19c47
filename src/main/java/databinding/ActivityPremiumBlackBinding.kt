/*
 * Holds the dark weekly premium screen's few views, found once by id in inflate.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of `activity_premium_black`, the dark weekly premium screen. */
class ActivityPremiumBlackBinding(
    val root: ConstraintLayout,
    val rootLayout: ConstraintLayout,
    val premiumCrossLeft: ImageView,
    val premiumCrossRight: ImageView,
    val priceText: TextView,
    val purchaseButton: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPremiumBlackBinding {
            // The root is cast straight after inflating, and no parent is passed.
            val root = inflater.inflate(R.layout.activity_premium_black, null, false) as ConstraintLayout
            // rootLayout is looked up from root, and the lookup also matches the view it starts
            // from. If the layout's root carries that id, both properties hold the same view.
            return ActivityPremiumBlackBinding(
                root,
                root.requireViewById<ConstraintLayout>(R.id.rootLayout),
                root.requireViewById<ImageView>(R.id.premiumCrossLeft),
                root.requireViewById<ImageView>(R.id.premiumCrossRight),
                root.requireViewById<TextView>(R.id.priceText),
                root.requireViewById<TextView>(R.id.purchaseButton),
            )
        }
    }
}
