package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of R.layout.activity_live_cam; LiveCamActivity looks the views up itself and hands
 * them in.
 */
class ActivityLiveCamBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val backLiveCam: TextView,
    val bannerContainer: ConstraintLayout,
    val liveCamRv: RecyclerView,
    val loadingAd: TextView,
    val viewLiveCamTop: View
)
