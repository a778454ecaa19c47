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
            val root = inflater.inflate(R.layout.activity_premium, null, false) as ConstraintLayout
            return ActivityPremiumBinding(
                root,
                root.findViewById(R.id.crossLeft),
                root.findViewById(R.id.crossRight),
                root.findViewById(R.id.videoView),
                root.findViewById(R.id.tvPlanInfo),
                root.findViewById(R.id.viewPremium),
                root.findViewById(R.id.viewYearly),
                root.findViewById(R.id.textPkrYearly),
                root.findViewById(R.id.viewForYearlyPrice),
                root.findViewById(R.id.viewMonthly),
                root.findViewById(R.id.textPkrMonthly),
                root.findViewById(R.id.viewForMonthlyPrice),
                root.findViewById(R.id.viewLifeTime),
                root.findViewById(R.id.textViewLifeTime),
                root.findViewById(R.id.textPkrLifeTime),
                root.findViewById(R.id.ltTv),
                root.findViewById(R.id.viewForLifeTimePrice),
                root.findViewById(R.id.shimmerLayout),
                root.findViewById(R.id.purchaseButton),
            )
        }
    }
}
