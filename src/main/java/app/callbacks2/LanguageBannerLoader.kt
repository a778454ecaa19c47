/*
 * Runs one of three start-up steps for the main activity, chosen by the mode passed at
 * construction; load must be called from a coroutine. Mode 1 runs two language checks on the IO
 * dispatcher and only then requests the language banner, mode 0 runs a q_2 block on IO, and other
 * modes call initAppFlyer guarded by AdConfig.testModeEnabled.
 */
package app.callbacks2

import ads.BannerAdManager
import androidx.lifecycle.q_2
import app.onboarding.LanguageSupportChecker
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import app.ads.core.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import screens.OnboardingScreen

class LanguageBannerLoader(
    private val activity: MainActivity,
    private val mode: Int,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        when (mode) {
            SHOW_PERMISSION_IF_NEEDED -> {
                // Suspends until the block built from q_2 with code 11 finishes on the IO
                // dispatcher; its result is discarded.
                withContext(
                    Dispatchers.IO,
                    q_2(activity, null, 11) as suspend CoroutineScope.() -> Any?,
                )
            }

            LOAD_LANGUAGE_BANNER -> {
                // Dil ekranında banner yüklemeyi tetikler.
                val appContext = activity.applicationContext
                val langEnabled =
                    withContext(
                        Dispatchers.IO,
                        LanguageSupportChecker(
                            appContext,
                            OnboardingScreen.LANGUAGE,
                            null,
                            1,
                        ) as suspend CoroutineScope.() -> Boolean,
                    )
                // The check with code 0 runs only when the check with code 1 returns true, so a
                // false first answer skips both the second check and the request.
                if (!langEnabled) return
                val bannerEnabled =
                    withContext(
                        Dispatchers.IO,
                        LanguageSupportChecker(
                            activity.applicationContext,
                            OnboardingScreen.LANGUAGE,
                            null,
                            0,
                        ) as suspend CoroutineScope.() -> Boolean,
                    )
                // Skips the request while BannerAdManager reports a banner load in progress, so a
                // call that arrives mid-load sends no second request.
                if (!bannerEnabled || BannerAdManager.isBannerLoading) return

                val bannerContext = activity.applicationContext ?: return
                activity.logSimpleEvent("lang_banner_req_send")
                BannerAdManager.loadBannerAd(
                    bannerContext,
                    AdConfig.languageBannerId,
                    "language",
                    "banner_ad_log_language",
                    activity,
                )
            }

            else -> {
                if (!AdConfig.testModeEnabled) {
                    MainActivity.initAppFlyer(activity, activity)
                    // Setting the flag after the call means later calls in this mode skip
                    // initialisation while the flag stays true.
                    AdConfig.testModeEnabled = true
                }
            }
        }
    }

    private companion object {
        private const val SHOW_PERMISSION_IF_NEEDED = 0
        private const val LOAD_LANGUAGE_BANNER = 1
    }
}
