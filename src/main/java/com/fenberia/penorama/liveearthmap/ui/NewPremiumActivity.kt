/*
 * Shows a premium subscription screen. The layout is inflated by hand, every required view is
 * checked, and the binding is built from the root and the views it keeps. onCreate turns off
 * app-open ads and onDestroy turns them back on, so no such ad appears while this screen is alive.
 * onCreate then sets up pricing text and the free-trial switch and attaches observers to the
 * billing state and to trialSwitchState. The close button's placement depends on
 * AdConfig.showAdsEnabled, and closing either goes on with the onboarding flow or finishes the
 * activity.
 */
package com.fenberia.penorama.liveearthmap.ui

import app.ads.callback.ActionDispatcher
import app.ads.callback.CallbackDispatcher
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.u0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.onboarding.OnboardingFlowHelper
import app.onboarding.SplashCoroutine
import ui.chip.ChipCheckListener
import app.databinding.ActivityPremiumBinding
import app.callbacks2.CallbackAdapter
import app.callbacks2.CrossShakeLambda
import app.callbacks2.ObserverFunctionWrapper
import app.callbacks2.PremiumGateAction
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenberia.penorama.liveearthmap.R
import androidx.activity.enableEdgeToEdge
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.getFormattedString
import app.ads.core.logAnalyticsEvent
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import java.util.concurrent.CancellationException
import lg.ViewFinder
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat
import ads.AppOpenAdManager
import kotlinx.coroutines.Dispatchers

class NewPremiumActivity : BaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Holds whether the free-trial option is on. onCreate writes it once, before the observer in
     * onCreate passes each value with the weekly price to CallbackDispatcher.
     */
    val trialSwitchState = MutableLiveData(false)
    /**
     * Turns app-open ads back on, undoing the flag that onCreate clears, before the activity is
     * torn down.
     */
    override fun onDestroy() {
        AppOpenAdManager.showAppOpenAd = true
        super.onDestroy()
    }
    /**
     * Assigned in onCreate right after the view lookups, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPremiumBinding
    /**
     * True only when ads are enabled and the close button is aligned to the start edge.
     * alignCrossLeft and alignCrossRight do not update it themselves.
     */
    var crossAtStart = false

        override fun onCreate(savedInstanceState: Bundle?) {
            // Cleared before super.onCreate so that no app-open ad can appear while this screen is
            // being created or shown.
            AppOpenAdManager.showAppOpenAd = false
            super.onCreate(savedInstanceState)
            enableEdgeToEdge()
            // Inflated with no parent, so the root has no layout params until setContentView
            // attaches it.
            val view = layoutInflater.inflate(R.layout.fragment_new_free_trial, null, false)

            // Finds a required child view; a missing one stops inflation with its resource name
            fun requireView(id: Int): View =
                ViewFinder.findChildViewById(id, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // Views that are only checked for presence are looked up without being kept
            val btnGoPro = requireView(R.id.btn_go_pro) as ConstraintLayout
            val cancelAnyTimeText = requireView(R.id.cancelAnyTimeText) as TextView
            requireView(R.id.constraintLayout)
            val crossLeft = requireView(R.id.crossLeft) as ImageView
            val descText = requireView(R.id.descText) as TextView
            requireView(R.id.enable_service_text)
            val goProTv = requireView(R.id.goProTv) as TextView
            requireView(R.id.imageView7)
            requireView(R.id.imageView8)
            requireView(R.id.imageView88)
            requireView(R.id.imageView999)
            requireView(R.id.ivAdsFreeExp)
            requireView(R.id.ivAdsFreeExp2)
            requireView(R.id.ivCamo)
            requireView(R.id.ivIntruder)
            requireView(R.id.ivLast)
            requireView(R.id.ivLast2)
            requireView(R.id.ivPrivateBrowser)
            requireView(R.id.ivPrivateBrowser2)
            requireView(R.id.ivSecondLast)
            requireView(R.id.ivSecondLast2)
            val lastSmallOrangeCheck = requireView(R.id.lastSmallOrangeCheck) as ImageView
            requireView(R.id.linearLayoutOfferDetail)
            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val rootLayout = view as ConstraintLayout
            val noPaymentTv = requireView(R.id.noPaymentTv) as TextView
            val premiumAnimation = requireView(R.id.premiumAnimation) as LottieAnimationView
            val priceText = requireView(R.id.priceText) as TextView
            val reviewThree = requireView(R.id.reviewThree) as TextView
            val shimmerLayout = requireView(R.id.shimmer_layout) as ShimmerFrameLayout
            val subsAutoRenewCancelAnytime = requireView(R.id.subsAutoRenewCancelAnytime) as TextView
            val switchComptLinearLayout = requireView(R.id.switchComptLinearLayout) as LinearLayout
            val switchFreeTrail = requireView(R.id.switchFreeTrail) as SwitchMaterial
            val textView12 = requireView(R.id.textView12) as TextView
            requireView(R.id.textView14)
            requireView(R.id.textView188)
            requireView(R.id.textView199)
            val trialEnabledTv = requireView(R.id.trialEnabledTv) as TextView
            requireView(R.id.tvAdsFreeExp)
            requireView(R.id.tvCamo)
            requireView(R.id.tvFeatureMainHeading)
            val tvFreeTrial = requireView(R.id.tvFreeTrial) as TextView
            requireView(R.id.tvIntruder)
            requireView(R.id.tvLastCard)
            requireView(R.id.tvMainHeading)
            requireView(R.id.tvPrivateBrowser)
            requireView(R.id.tvSecondLastCard)
            val tvSubHeading = requireView(R.id.tvSubHeading) as TextView
            requireView(R.id.user1Layout)
            requireView(R.id.user2Layout)
            requireView(R.id.user3Layout)
            requireView(R.id.weeklyAccessText)

            // The arguments go by position, so their order must match the constructor's parameter
            // order.
            binding = ActivityPremiumBinding(rootLayout, btnGoPro, cancelAnyTimeText, crossLeft,
                descText, goProTv, lastSmallOrangeCheck, noPaymentTv, premiumAnimation,
                priceText, reviewThree, shimmerLayout, subsAutoRenewCancelAnytime, switchComptLinearLayout,
                switchFreeTrail, textView12, trialEnabledTv, tvFreeTrial,
                tvSubHeading)
            setContentView(rootLayout)
            // Must come after setContentView so that findViewById searches the inflated hierarchy.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CallbackAdapter(0) )
            onBackPressedDispatcher.addCallback(this, u0_2(this, 2))

            // Jumps the animation to its last frame. A CancellationException is rethrown, while
            // any other failure is only logged, so a broken animation does not stop the rest of
            // setup.
            try {
                (binding.premiumAnimation).setProgress(1f)
            } catch (c: CancellationException) { throw c }
            catch (e: Throwable) { logMessage(e.localizedMessage) }

            val state = PremiumBilling.premiumState
            // Bound to this activity's lifecycle, so premium-state updates reach ActionDispatcher
            // only while the activity is active.
            state.observe(this, ObserverFunctionWrapper(0) { ActionDispatcher(this, 9)(it) })

            // Screen type 2 hides the trial option. The type comes from AdConfig when ads are
            // enabled and from OnboardingFlowHelper otherwise. For example, with showAdsEnabled
            // true and innerPremiumScreenType 2, showFree is true and the switch row is gone.
            val showFree = if (AdConfig.showAdsEnabled){
                AdConfig.innerPremiumScreenType == 2
            } else {
                OnboardingFlowHelper.screenType == 2
            }
            if (!showFree) {
                // The == true comparison treats a null billingHelper the same as an unavailable
                // offer, which hides the row.
                if (PremiumBilling.billingHelper?.isSubscriptionOfferAvailable("weekly-sub","weekly-trial") == true ){
                    binding.switchComptLinearLayout.setVisibility(View.VISIBLE)
                    // The switch and the LiveData are set together so that they agree before the
                    // trialSwitchState observer is attached.
                    binding.switchFreeTrail.setChecked(true); trialSwitchState.value = true
                } else {
                    binding.switchComptLinearLayout.setVisibility(View.GONE)
                    binding.switchFreeTrail.setChecked(false); trialSwitchState.value = false
                }
            } else {
                binding.switchComptLinearLayout.setVisibility(View.GONE)
                binding.switchFreeTrail.setChecked(false)
                trialSwitchState.value = false
            }

            // close button visibility and position
            if (!AdConfig.showAdsEnabled){
                binding.crossLeft.setVisibility(View.INVISIBLE)
                crossAtStart = false
                // Runs CrossShakeLambda with mode 1 in lifecycleScope, so it is cancelled when the
                // activity is destroyed.
                lifecycleScope.launch {
                    CrossShakeLambda(this@NewPremiumActivity, 1)() }
            } else {
                crossAtStart = true
                // Safe to call here because binding was assigned above.
                alignCrossLeft()
                binding.crossLeft.setVisibility(View.VISIBLE)
            }

            binding.unlockFeaturesText.setText(getFormattedString(R.string.unlockAll) + "\n" + getFormattedString(R.string.features))

            // Falls back to the plain review text if appending the symbol throws.
            binding.reviewThree.text = try {
                getFormattedString(R.string.review3) + "\uD83C\uDF0D"
            } catch (e: Exception) { getFormattedString(R.string.review3) }
            // Read only once, so a later price change does not update these texts or the value
            // passed to the trialSwitchState observer.
            val weeklyPrice = PremiumBilling.getWeeklyPrice()
            binding.priceText.text = getFormattedString(R.string.price_per_week , weeklyPrice)
            binding.subsAutoRenewCancelAnytime.text = getFormattedString(R.string.price_per_week_cancel_anytime , weeklyPrice)

            // Attached after the value was set. LiveData still delivers that current value once
            // the activity starts.
            trialSwitchState.observe(this, ObserverFunctionWrapper(0) { CallbackDispatcher(1, this, weeklyPrice)(it) })

            binding.switchFreeTrail.setOnCheckedChangeListener(ChipCheckListener(this, 1))
            binding.crossLeft.setClickAction(action = PremiumGateAction(this, 0))
            // The close button and the buy button share PremiumGateAction, told apart only by the
            // second argument (0 or 1).
            binding.btnGoPro.setClickAction(action = PremiumGateAction(this, 1))

            // Runs CrossShakeLambda with mode 0 on every creation, whatever the ad setting.
            lifecycleScope.launch {
                CrossShakeLambda(this@NewPremiumActivity, 0)() }
        }

    /**
     * Pins the close button to the parent's start edge with a 12sdp margin and clears the end
     * constraint. Assigning layoutParams back makes the view lay itself out again.
     */
    fun alignCrossLeft() {
        val layoutParams = binding.crossLeft.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen._12sdp)
        layoutParams.marginEnd = 0
        binding.crossLeft.layoutParams = layoutParams
    }

    /**
     * Mirrors alignCrossLeft by moving the button to the parent's end edge. Both edits modify the
     * same params object, so the last call made decides the position.
     */
    fun alignCrossRight() {
        val layoutParams = binding.crossLeft.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = 0
        layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen._12sdp)
        binding.crossLeft.layoutParams = layoutParams
    }


    /**
     * When the extra "key_name" is missing, null does not equal "fromOnboarding", so the else
     * branch logs and finishes.
     */
    fun handleCloseClick() {
            if (intent.getStringExtra("key_name") == "fromOnboarding") {
                logAnalyticsEvent("ob_premium_cross")
                // Runs SplashCoroutine on the main thread, with AdConfig's exception handler
                // catching failures. This branch does not call finish itself.
                lifecycleScope.launch(
                    Dispatchers.Main + AdConfig.EXCEPTION_HANDLER, block = SplashCoroutine(this, null, 1))
            }
            else {
                logAnalyticsEvent("inner_premium_cross")
                finish()
            }
    }

}
