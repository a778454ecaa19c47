/*
 * Runs one of seven delayed home-screen jobs as a suspend lambda, chosen by kind; each job waits a
 * fixed delay before touching the activity. Kind 0 fills the native ad slot from the first ready
 * source in a fixed priority order, or registers a callback on a source still loading. Kinds 1, 3
 * and 4 call fetchWeatherLocation after 1000, 300 and 1000 ms. Kind 2 sends a weather request for
 * the last known coordinates, and kind 5 clears locationRequested after two seconds. Any other
 * kind plays a shake animation on the content view.
 */
package app.callbacks2

import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import android.view.animation.AnimationUtils
import ads.NativeAdManager
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.callback2.ListenerAdapter

class HomeActivityCoroutine(
    val activity: HomeActivity,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the home screen launches it in; the continuation is not used. */
    constructor(activity: HomeActivity, continuation: Any?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                delay(500L)
                // Show the first native ad already loaded, or wait for one still loading
                if (NativeAdManager.featureOneLoading) {
                    // Each of the four sources is checked as loading first, then loaded, before
                    // moving to the next source. For example, a feature-one ad still loading is
                    // awaited even when a feature-three ad is already loaded. loadNativeAd is
                    // reached only when all four sources are neither loading nor loaded.
                    NativeAdManager.featureOneCallback =
                        HomeAdListener(activity, 0)
                } else if (NativeAdManager.featureOneNativeAd != null) {
                    activity.populateNativeAd(NativeAdManager.featureOneNativeAd!!)
                } else if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback =
                        AdLoadCallback2(activity)
                } else if (NativeAdManager.featureThreeNativeAd != null) {
                    activity.populateNativeAd(NativeAdManager.featureThreeNativeAd!!)
                } else if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback =
                        CallbackHandler(activity, 11)
                } else if (NativeAdManager.fullScreenNativeAd != null) {
                    activity.populateNativeAd(NativeAdManager.fullScreenNativeAd!!)
                } else if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback =
                        VariantHandler(activity, 8)
                } else if (NativeAdManager.languageNativeAd != null) {
                    activity.populateNativeAd(NativeAdManager.languageNativeAd!!)
                } else {
                    activity.loadNativeAd()
                }
            }

            1 -> {
                delay(1000L)
                activity.fetchWeatherLocation()
            }

            2 -> {
                delay(100L)
                // The coordinates are read after the 100 ms delay. They reflect the activity's
                // values at that moment, not at launch.
                val lat = activity.lastLatitude
                val lon = activity.lastLongitude
                val request = o8.a_2.a("${WeatherActivity.weatherUrl}?lat=${lat}&lon=${lon}&units=metric&appid=YOUR_OPENWEATHERMAP_APP_ID")
                request.a = 3
                request.a()
                    .d ( ListenerAdapter(activity, 6) )
            }

            3 -> {
                delay(300L)
                activity.fetchWeatherLocation()
            }

            4 -> {
                delay(1000L)
                activity.fetchWeatherLocation()
            }

            5 -> {
                delay(2000L)
                // locationRequested stays set for about two seconds after this job starts, then
                // this assignment resets it.
                activity.locationRequested = false
            }

            else -> {
                delay(1000L)
                // The shake animation is loaded from resources on every run and applied to the
                // whole content view.
                val anim = AnimationUtils.loadAnimation(activity, R.anim.shake)
                activity.binding.contentView.startAnimation(anim)
            }
        }
    }
}
