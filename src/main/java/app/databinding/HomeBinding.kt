package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/** The views of activity_home that the home screen uses. */
class HomeBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val adLayout: ConstraintLayout,
    val addMoreCard: MaterialCardView,
    val admobNativeContainer: FrameLayout,
    val bannerContainer: ConstraintLayout,
    val gpsCameraView: ImageView,
    val homeLocation: TextView,
    val homeLocationCard: MaterialCardView,
    val loadingAd: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val officeLocation: TextView,
    val officeLocationCard: MaterialCardView,
    val optionsRV: RecyclerView,
    val proHome: ImageView,
    val settingHome: ImageView,
    val textAdd: TextView,
    val textHome: TextView,
    val textOffice: TextView,
    val viewHome: View,
) {
    /** The whole screen, which the home screen shakes to draw the eye. */
    val contentView: View get() = root
}
