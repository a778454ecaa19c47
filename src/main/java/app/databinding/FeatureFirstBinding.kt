package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a feature page (fragment_feature_first, fragment_feature_third) that its code uses. */
class FeatureFirstBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val continueBtn: AppCompatButton,
    val continueBtnSmall: TextView,
    val dotAThree: ImageView,
    val dotIndicatorGroup: ConstraintLayout,
    val dotIndicatorPlaceHolder: View,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
)
