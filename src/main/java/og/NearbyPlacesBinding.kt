package og

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of the nearby places screen (activity_nearby_places); kind is the tab count's holder tag. */
class NearbyPlacesBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val backIcon: ImageView,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val kind: Int,
)
