/*
 * Holds the weekly premium screen's views, all passed in by the caller since there is no inflate:
 * the go-pro button, trial switch, Lottie animation, shimmer layout and texts. Getters give role
 * names to six of the texts.
 */
package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The kept views of `fragment_new_free_trial`, the weekly premium screen. The trial observer
 * names some texts by their role; those names are the same views.
 */
class ActivityPremiumBinding(
    val root: ConstraintLayout,
    val btnGoPro: ConstraintLayout,
    val cancelAnyTimeText: TextView,
    val crossLeft: ImageView,
    val descText: TextView,
    val goProTv: TextView,
    val lastSmallOrangeCheck: ImageView,
    val noPaymentTv: TextView,
    val premiumAnimation: LottieAnimationView,
    val priceText: TextView,
    val reviewThree: TextView,
    val shimmerLayout: ShimmerFrameLayout,
    val subsAutoRenewCancelAnytime: TextView,
    val switchComptLinearLayout: LinearLayout,
    val switchFreeTrail: SwitchMaterial,
    val textView12: TextView,
    val trialEnabledTv: TextView,
    val tvFreeTrial: TextView,
    val tvSubHeading: TextView,
) {
    /** The text of the go-pro button. */
    val continueText: TextView get() = goProTv
    /**
     * Like continueText, each of these getters stores nothing and returns its constructor view, so
     * headlineText is descText.
     */
    val headlineText: TextView get() = descText
    val unlockFeaturesText: TextView get() = tvSubHeading
    val freeTrialToggleText: TextView get() = tvFreeTrial
    /**
     * renewalInfoText reads textView12, and paymentInfoText below reads
     * subsAutoRenewCancelAnytime.
     */
    val renewalInfoText: TextView get() = textView12
    val paymentInfoText: TextView get() = subsAutoRenewCancelAnytime
}
