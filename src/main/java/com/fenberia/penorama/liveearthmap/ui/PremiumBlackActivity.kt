/*
 * Shows a weekly premium subscription offer. onCreate pads the edge-to-edge layout for the system
 * bars and logs display events, with the event name chosen by whether the screen was opened from
 * onboarding. It sends back presses and both cross icons to closeScreen, shows the weekly price
 * and starts the weekly purchase from the button. The screen finishes itself once the premium
 * state turns true. App-open ads stay off from the start of onCreate until onDestroy.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import ads.AppOpenAdManager
import app.ads.core.AdConfig
import app.onboarding.SplashCoroutine
import app.ads.core.PremiumBilling
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import com.fenberia.penorama.liveearthmap.R
import databinding.ActivityPremiumBlackBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PremiumBlackActivity : BaseActivity() {
    var crossIconsVisible = false
    lateinit var binding: ActivityPremiumBlackBinding
    private var fromOnboarding = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so no app-open ad can appear over this screen; onDestroy turns
        // it back on.
        AppOpenAdManager.showAppOpenAd = false
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPremiumBlackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge draws behind the bars, so the root is padded by the status bar top and
        // navigation bar bottom; insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            v.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            insets
        }
        // A missing extra gives null, which counts as not from onboarding.
        fromOnboarding = intent.getStringExtra("key_name") == "fromOnboarding"
        logCustomEvent("prem_weekly_black")
        val screenName = if (fromOnboarding) "ob_premium_screen_displayed" else "inner_premium_screen_displayed"
        logCustomEvent(screenName)
        // Back never finishes directly; it goes through closeScreen so the onboarding path can
        // continue.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen()
            }
        })
        // With ads off, the left cross appears only after three seconds, and crossIconsVisible
        // stays false even then; the right cross is hidden in both branches.
        if (!AdConfig.showAdsEnabled) {
            binding.premiumCrossLeft.visibility = View.INVISIBLE
            binding.premiumCrossRight.visibility = View.INVISIBLE
            crossIconsVisible = false
            lifecycleScope.launch {
                delay(3000L)
                binding.premiumCrossLeft.visibility = View.VISIBLE
            }
        } else {
            crossIconsVisible = true
            binding.premiumCrossLeft.visibility = View.VISIBLE
            binding.premiumCrossRight.visibility = View.INVISIBLE
        }
        // A price failure is only logged, and the price text keeps its layout value; cancellation
        // is rethrown rather than swallowed.
        try {
            val weeklyPrice = PremiumBilling.getWeeklyPrice()
            binding.priceText.text = getString(R.string.price_per_week, weeklyPrice)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        binding.premiumCrossLeft.setClickAction { closeScreen() }
        binding.premiumCrossRight.setClickAction { closeScreen() }
        binding.purchaseButton.setClickAction { PremiumBilling.subscribeWeekly(this) }
        // On a purchase, the screen closes without logging a cross event.
        PremiumBilling.premiumState.observe(this) { isPremium ->
            if (isPremium) finish()
        }
    }

    fun closeScreen() {
        if (fromOnboarding) {
            logCustomEvent("ob_premium_cross")
            // From onboarding, closing goes on with the splash flow, which opens the screen after
            // this one and finishes this one.
            lifecycleScope.launch(Dispatchers.Main + AdConfig.EXCEPTION_HANDLER, block = SplashCoroutine(this, null, 1))
        } else {
            logCustomEvent("inner_premium_cross")
            finish()
        }
    }

    override fun onDestroy() {
        AppOpenAdManager.showAppOpenAd = true
        super.onDestroy()
    }
}
