package app.onboarding

import android.content.Context
import android.content.Intent
import com.fenberia.penorama.liveearthmap.obflow.entity.OnboardingFlowConfig
import com.fenberia.penorama.liveearthmap.obflow.entity.RemoteScreenConfig
import app.ads.core.PremiumBilling
import app.ads.core.logDebug
import java.util.Locale
import premium.PremiumActivityProvider
import screens.PremiumTarget

object OnboardingFlowHelper {

    var config: OnboardingFlowConfig? = null // Loaded config
    /**
     * Starts at -1 so the first splash pass increments it to 0, the first screen.
     */
    var currentIndex = -1 // Index of current screen in sequence
    var premiumChecked = false
    var state: PrefsHolder? = null
    var currentScreen: SessionHolder? = null
    var lastActivityName: String? = null // Track last activity for incrementing index
    var screenType: Int? = null // Screen type of the chosen premium screen
    var splashIndex: Int? = null
    // Per-run state that the splash screen clears on each start.
    var isRunning = false
    var selectedPosition = -1
    var callback: Any? = null
    var sessionHolder: SessionHolder? = null
    var prefsHolder: PrefsHolder? = null
    var adView: Any? = null
    var listener: Any? = null
    var activity: Any? = null

    fun getPremiumIntent(context: Context, screen: RemoteScreenConfig): Intent? {
        // Do not show premium screen if there is premium
        if (PremiumBilling.isPremium || PremiumBilling.premiumState.value == true) {
            logDebug("", "OnboardingFlowHelper", "getPremiumIntent: User is premium, skipping premium screen")
            return null
        }

        // Set Premium plan screen based on screenType
        val destination = when (screen.screenType) {
            // Unlisted screenType values give null, which makes the caller skip this screen.
            1, 2 -> PremiumActivityProvider.getActivityClass(PremiumTarget.TOGGLE)
            3, 4 -> PremiumActivityProvider.getActivityClass(PremiumTarget.ZIPPO)
            5 -> PremiumActivityProvider.getActivityClass(PremiumTarget.BLACK)
            6 -> PremiumActivityProvider.getActivityClass(PremiumTarget.THREE_PLAN)
            else -> null
        }

        logDebug("", "OnboardingFlowHelper", "getPremiumIntent: screenType=${screen.screenType}, target destination=$destination")

        return destination?.let { Intent(context, it).apply { putExtra("key_name", "fromOnboarding") } }
    }

    /**
     * Null gives "", and " en " gives "EN"; Locale.ROOT keeps the casing independent of the device
     * language.
     */
    fun String?.toUpperTrimmed(): String = this?.trim()?.uppercase(Locale.ROOT) ?: ""
}
