/*
 * Holds the plan-choice premium screen's views, found once by id when inflate runs and kept as
 * read-only properties. The screen has a video and two close crosses. It has three plan blocks
 * (yearly, monthly and lifetime), each with its container, a price text and a view named for that
 * price, plus a shimmer layout and the purchase button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of `activity_premium`, the plan-choice premium screen. */
class ActivityPremiumBinding(
    val root: ConstraintLayout,
    val crossLeft: ImageView,
    val crossRight: ImageView,
    val videoView: VideoView,
    val tvPlanInfo: TextView,
    val viewPremium: View,
    val viewYearly: ConstraintLayout,
    val textPkrYearly: TextView,
    val viewForYearlyPrice: View,
    val viewMonthly: ConstraintLayout,
    val textPkrMonthly: TextView,
    val viewForMonthlyPrice: View,
    val viewLifeTime: ConstraintLayout,
    val textViewLifeTime: TextView,
    val textPkrLifeTime: TextView,
    val ltTv: TextView,
    val viewForLifeTimePrice: View,
    val shimmerLayout: ShimmerFrameLayout,
    val purchaseButton: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPremiumBinding {
            // The cast is made right after inflating, so a root of another type throws
            // ClassCastException before any lookup. No parent is passed, so the caller attaches
            // root.
            val root = inflater.inflate(R.layout.activity_premium, null, false) as ConstraintLayout
            // Arguments are matched by position, and many share a type. Swapping textPkrYearly and
            // textPkrMonthly, for example, would compile and show each price in the other plan.
            // requireViewById throws on any missing id.
            return ActivityPremiumBinding(
                root,
                root.requireViewById<ImageView>(R.id.crossLeft),
                root.requireViewById<ImageView>(R.id.crossRight),
                root.requireViewById<VideoView>(R.id.videoView),
                root.requireViewById<TextView>(R.id.tvPlanInfo),
                root.requireViewById<View>(R.id.viewPremium),
                root.requireViewById<ConstraintLayout>(R.id.viewYearly),
                root.requireViewById<TextView>(R.id.textPkrYearly),
                root.requireViewById<View>(R.id.viewForYearlyPrice),
                root.requireViewById<ConstraintLayout>(R.id.viewMonthly),
                root.requireViewById<TextView>(R.id.textPkrMonthly),
                root.requireViewById<View>(R.id.viewForMonthlyPrice),
                root.requireViewById<ConstraintLayout>(R.id.viewLifeTime),
                root.requireViewById<TextView>(R.id.textViewLifeTime),
                root.requireViewById<TextView>(R.id.textPkrLifeTime),
                root.requireViewById<TextView>(R.id.ltTv),
                root.requireViewById<View>(R.id.viewForLifeTimePrice),
                root.requireViewById<ShimmerFrameLayout>(R.id.shimmerLayout),
                root.requireViewById<TextView>(R.id.purchaseButton),
            )
        }
    }
}
