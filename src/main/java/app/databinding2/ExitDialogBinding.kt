package app.databinding2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_exit_dialog that the exit dialog uses. */
class ExitDialogBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val bannerAdParent: ConstraintLayout,
    val bannerAdViewContainer: FrameLayout,
    val bannerLoadingAd: TextView,
    val btnExitApp: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val vPl: View,
)
