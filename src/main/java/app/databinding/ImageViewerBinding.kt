package app.databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

/** The views of the image viewer (activity_image_viewer): the image pager and the banner slot. */
class ImageViewerBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
    val viewPager: ViewPager2,
    val kind: Int,
)
