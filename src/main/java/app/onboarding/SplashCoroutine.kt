/*
 * Drives the splash screen's hand-off into onboarding as a coroutine body that is built with an
 * activity and a kind. Kind 1 advances the shared OnboardingFlowHelper index, loads the remote
 * flow config on IO and waits. Then, when the ad conditions hold, it shows the splash interstitial
 * before moving on. Moving on means launching kind 0 in the activity's lifecycleScope, which
 * resolves the next intent on the IO dispatcher, starts that screen and finishes the splash.
 */
package app.onboarding

import ads.InterstitialAds
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.hasNetworkConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding2.OnboardingFlowLoader
import app.callbacks3.ActionHandler

class SplashCoroutine(
    private val activity: AppCompatActivity,
    private val kind: Int // 0 = start target screen, 1 = splash flow
) : suspend (CoroutineScope) -> Unit {

    /** The form the screens build it in; the continuation is not used. */
    constructor(activity: AppCompatActivity, continuation: Any?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // ActivityCoroutine ignores the scope it receives as input, and for kind 0 it
                // always yields an Intent, so the cast holds.
                val nextIntent = withContext(Dispatchers.IO, ActivityCoroutine(activity, 0)) as Intent

                // The activity may have closed while the intent was being resolved, so it is
                // checked before it starts another screen.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.startActivity(nextIntent)
                    activity.finish()
                }
            }

            else -> {
                val curActivity = activity::class.java.name
                // The index advances only once per activity class, so running this again from the
                // same activity does not skip a screen.
                if (OnboardingFlowHelper.lastActivityName != curActivity) {
                    OnboardingFlowHelper.lastActivityName = curActivity
                    OnboardingFlowHelper.currentIndex++
                }

                withContext(Dispatchers.IO) {
                    OnboardingFlowLoader(activity, true).loadRemoteConfig( )
                }

                withContext(Dispatchers.IO) {
                    delay(2000)
                }

                val nextScreenIntent: () -> Unit = {
                    activity.lifecycleScope.launch(block = SplashCoroutine(activity, 0))
                }
                // No ad is shown while splashIndex is still null, because currentIndex is then
                // compared with Int.MAX_VALUE.
                if (!AdConfig.loggingEnabled && AdConfig.nativeEnabled &&
                    (OnboardingFlowHelper.currentIndex >= (OnboardingFlowHelper.splashIndex ?: Int.MAX_VALUE)
                            && !PremiumBilling.isPremium && activity.hasNetworkConnection()
                            && !AdConfig.showAdsEnabled)
                ) {
                    InterstitialAds.showAndLoadInterstitial(
                        activity,
                        AdConfig.interstitialSplashId,
                        reloadAfterShow = false,
                        testListener = true,
                        screenName = "Splash",
                        listener = ActionHandler({
                            // The ad callback runs later, so the activity's state is checked again
                            // before moving on.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                nextScreenIntent.invoke()
                            }
                        }, 5),
                        showProgress = 12
                    )
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    nextScreenIntent.invoke()
                }
            }
        }
    }
}
