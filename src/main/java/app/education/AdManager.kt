/*
 * Reads FeaturesActivity.sessionCallback at call time, so whichever handler is set at that moment
 * decides what Continue does.
 */
package app.education

import android.app.Activity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity.Companion.launchInLifecycle

/**
 * The Continue of the features pager's last page (and its back press). With [showAd] it runs the
 * screen's continue handler, which shows the feature interstitial and goes on with onboarding once
 * the ad closes or fails; without it onboarding goes on at once.
 */
object AdManager {
    fun showFeatureAd(activity: Activity, showAd: Boolean) {
        // activity must be a FeaturesActivity, or the cast throws.
        val features = activity as FeaturesActivity
        val handler = FeaturesActivity.sessionCallback
        // With no handler set, onboarding goes on at once even when showAd is true.
        if (showAd && handler != null) handler.onContinueClicked() else features.launchInLifecycle()
    }
}
