/*
 * Presents a weekly subscription offer, either during onboarding or from inside the app, and
 * routes the user onward after a purchase or a close. onCreate reads the launch extra into
 * fromOnboarding, fills the price and button text from isWeeklyTrialAvailable, links the privacy
 * phrase to PrivacyActivity, and wires the close, purchase and back handlers. In onboarding, a
 * purchase click sets pendingAction, which blocks back presses and lets the premiumState observer
 * open MainActivity once premium turns true. The showAppOpenAd flag is cleared in onCreate and set
 * again in onDestroy.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import ads.AppOpenAdManager
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.databinding.ActivityPremiumZippoBinding
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding.OnboardingFlowHelper
import app.callbacks2.PremiumZippoAction

class PremiumZippoActivity : BaseActivity() {
    lateinit var binding: ActivityPremiumZippoBinding
    /**
     * Read only by the close-button loop when ads are disabled: it is false on the first pass, so
     * the first wait is 1000 ms, and true afterwards, so every later wait is 2000 ms.
     */
    var trialActive = false
    var fromOnboarding = false
    /**
     * Set only after a purchase click from onboarding. From then on back presses are ignored, and
     * the premiumState observer is allowed to navigate.
     */
    var pendingAction = false
    val privacyPolicyUrl: String = "https://policy.example/privacy"

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * True only when the chosen screen type equals 3 and the billing helper reports the weekly
     * trial offer; a null billing helper gives false. Every call queries billing again, so the
     * price, the button text and the purchase events each re-check.
     */
    fun isWeeklyTrialAvailable(): Boolean {
        // Step 1: Check screen flow condition
        val isZippoScreen = if (AdConfig.showAdsEnabled) {
            AdConfig.innerPremiumScreenType == 3
        } else {
            OnboardingFlowHelper.screenType == 3
        }

        if (!isZippoScreen) return false

        // Step 2: Check offer availability
        return PremiumBilling.billingHelper?.isSubscriptionOfferAvailable("weekly-sub", "weekly-trial") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate, so the flag is already false while the base activity is
        // created.
        AppOpenAdManager.showAppOpenAd = false
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPremiumZippoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        fromOnboarding = intent.getStringExtra("key_name") == "fromOnboarding"
        logCustomEvent("prem_week_zippo")

        if (fromOnboarding) {
            logCustomEvent("ob_premium_screen_displayed")
        } else {
            logCustomEvent("inner_premium_screen_displayed")
        }

        if (isWeeklyTrialAvailable()) {
            logCustomEvent("week_zippo_trial_on")
        } else {
            logCustomEvent("week_zippo_trial_off")
        }

        // From onboarding, back finishes only while no purchase is pending; after that the press
        // is consumed and does nothing. In-app, back always finishes.
        onBackPressedDispatcher.addCallback(this) {
            if (fromOnboarding) {
                if (!pendingAction) {
                    finish()
                }
            } else {
                finish()
            }
        }

        // If reading the price fails, the error is logged and the price view keeps its layout
        // text. Cancellation is rethrown so that it still propagates.
        try {
            val priceText = PremiumBilling.getWeeklyPrice()
            binding.price.text = if (isWeeklyTrialAvailable()) {
                getString(R.string.price_per_week_trial, priceText)
            } else {
                getString(R.string.price_per_week, priceText)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        binding.purchaseButtonGroup.text =
            getString(if (isWeeklyTrialAvailable()) R.string.continue_for_free else R.string.continue_)

        // Setup Privacy Policy text
        val mainString: String = getString(R.string.privacy_policy)
        val spannableText = getString(R.string.consent_privacy, mainString)
        val spannable = SpannableStringBuilder(spannableText)
        // indexOf returns -1 when the formatted sentence lacks the phrase; then no link is added,
        // but the sentence is still shown. If the phrase has 14 characters and starts at index 30,
        // the span covers 30 to 44.
        val policyIndex = spannableText.indexOf(mainString)

        if (policyIndex >= 0) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@PremiumZippoActivity, PrivacyActivity::class.java))
                    }
                },
                policyIndex,
                policyIndex + mainString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.billingMessage.apply {
            text = spannable
            movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod lets the ClickableSpan receive taps. The transparent colour hides
            // the highlight it would draw.
            highlightColor = Color.TRANSPARENT
        }

        // With ads disabled, both close buttons start invisible. The loop shows the left one after
        // 1000 ms and re-applies it every 2000 ms until the lifecycle scope is cancelled. With ads
        // enabled, the left button shows at once.
        if (!AdConfig.showAdsEnabled) {
            trialActive = false
            binding.closeLeft.visibility = View.INVISIBLE
            binding.closeRight.visibility = View.INVISIBLE
            lifecycleScope.launch {
                while (true) {
                    val delayTime = if (trialActive) 2000L else 1000L
                    trialActive = true
                    delay(delayTime)
                    currentCoroutineContext().ensureActive()
                    withContext(Dispatchers.Main.immediate) {
                        binding.closeLeft.visibility = View.VISIBLE
                        binding.closeRight.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            trialActive = true
            binding.closeLeft.visibility = View.VISIBLE
            binding.closeRight.visibility = View.INVISIBLE
        }

        binding.closeLeft.setClickAction { handleCloseClick() }
        binding.closeRight.setClickAction { handleCloseClick() }
        // Both close buttons are hidden before the purchase starts. In onboarding the activity
        // stays open with pendingAction set, and the trial case also marks the premium step done.
        // In-app, it finishes immediately.
        binding.purchaseButtonGroup.setClickAction {
            binding.closeLeft.visibility = View.INVISIBLE
            binding.closeRight.visibility = View.INVISIBLE
            setPremiumState()
            if (fromOnboarding) {
                if (isWeeklyTrialAvailable()) {
                    logCustomEvent("ob_week_zippo_offer_purchased")
                    onBoardingCompleted()
                    pendingAction = true
                } else {
                    logCustomEvent("ob_purchase_from_week_zippo")
                    pendingAction = true
                }
            } else {
                if (isWeeklyTrialAvailable()) {
                    logCustomEvent("inner_week_zippo_offer_purchased")
                    finish()
                } else {
                    logCustomEvent("inner_purchase_from_week_zippo")
                    finish()
                }
            }
        }

        // Only a true value acts. One second later, if a purchase is pending, an onboarding launch
        // opens MainActivity as a fresh task that clears the current one and then finishes; an
        // in-app launch just finishes.
        PremiumBilling.premiumState.observe(this) { premium ->
            if (premium) {
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    if (pendingAction) {
                        if (fromOnboarding) {
                            startActivity(
                                Intent(
                                    this@PremiumZippoActivity,
                                    MainActivity::class.java
                                ).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                })
                            finish()
                        } else {
                            finish()
                        }
                    }
                }, 1000)
            }
        }
    }

    override fun onDestroy() {
        AppOpenAdManager.showAppOpenAd = true
        super.onDestroy()
    }


    /** The purchase button's purchase: the weekly plan, with its trial when one is offered. */
    fun setPremiumState() {
        PremiumZippoAction(this, 2).invoke()
    }

    /** The onboarding's premium step is done. */
    fun onBoardingCompleted() {
        OnboardingFlowHelper.premiumChecked = true
    }

    fun handleCloseClick() {
        // From onboarding, closing opens MainActivity without clearing the task and then finishes,
        // running on the main dispatcher with AdConfig.EXCEPTION_HANDLER. In-app, closing only
        // finishes.
        if (fromOnboarding) {
            logCustomEvent("ob_premium_cross")

            lifecycleScope.launch(Dispatchers.Main + AdConfig.EXCEPTION_HANDLER) {
                startActivity(Intent(this@PremiumZippoActivity, MainActivity::class.java))
                finish()
            }
        } else {
            logCustomEvent("inner_premium_cross")
            finish()
        }
    }
}
