package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the stamp customizing screen (layout activity_customize_stamp), looked up by
 * CustomizeStampActivity.
 */
class ActivityCustomizeStampBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backBtn: ImageView,
    val bannerContainer: ConstraintLayout,
    val bannerLoadingAd: TextView,
    val dateFormatConstraint: ConstraintLayout,
    val locationConstraint: ConstraintLayout,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val switchCoordinate: Switch,
    val switchMap: Switch,
    val switchWeather: Switch,
    val tvCoordinate: TextView,
    val tvDate: TextView,
    val tvLocation: TextView,
    val tvWeather: TextView,
    val view1: View,
    val view2: View,
    val view3: View,
    val view4: View
)
