/*
 * Picks the premium screen class to start. getActivityClass maps each target to one screen, and
 * premiumActivityClass first turns the onboarding screen type into a target.
 */
package premium

import android.app.Activity
import app.onboarding.OnboardingFlowHelper
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import screens.PremiumTarget

/** Which premium screen class to open. */
object PremiumActivityProvider {

    /** The ad SDK's screen waiting on a preload; ConfigSource refreshes it once one is registered. */
    @JvmField
    var current: activities.AbcActivity3? = null

    /**
     * The when covers every enum constant with no else, so a new target fails to compile until it
     * is mapped here.
     */
    @JvmStatic
    fun getActivityClass(target: PremiumTarget): Class<out Activity> = when (target) {
        PremiumTarget.TOGGLE -> PremiumActivity::class.java
        PremiumTarget.ZIPPO -> PremiumZippoActivity::class.java
        PremiumTarget.BLACK -> PremiumBlackActivity::class.java
        PremiumTarget.THREE_PLAN -> NewPremiumActivity::class.java
    }

    /** The premium screen of the onboarding's screen type (as OnboardingFlowHelper maps it), else the toggle one. */
    @JvmStatic
    fun premiumActivityClass(): Class<out Activity> = when (OnboardingFlowHelper.screenType) {
        // For example screen type 4 gives ZIPPO and so PremiumZippoActivity; any unlisted type,
        // such as 0, falls to the toggle screen.
        3, 4 -> getActivityClass(PremiumTarget.ZIPPO)
        5 -> getActivityClass(PremiumTarget.BLACK)
        6 -> getActivityClass(PremiumTarget.THREE_PLAN)
        else -> getActivityClass(PremiumTarget.TOGGLE)
    }
}
