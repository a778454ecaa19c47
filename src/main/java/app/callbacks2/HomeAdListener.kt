/*
 * Handles native ad load results for the home screen by filling the activity's ad layout from ads
 * already held in NativeAdManager. On success, the ad handed to the callback is ignored, and a
 * preloaded slot chosen by the construction index is read instead. On failure, index 0 walks a
 * fixed chain of other slots. It shows a slot that is ready, registers a callback on one still
 * loading, and requests a fresh load only when all are empty. Other indexes give up and disable
 * the ad area.
 */
package app.callbacks2

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.HomeActivity

class HomeAdListener(
    private val activity: HomeActivity,
    private val index: Int,
) : NativeAdCallbacks {
    /**
     * Position 0 reads featureOneNativeAd and any other index reads innerNativeAd. If that slot is
     * null, the layout is hidden and nativeAdDisabled is set.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (index) {
            0 -> {
                super.onNativeAdLoaded(nativeAd)
                val preloadedFullScreenNativeAd = NativeAdManager.featureOneNativeAd
                if (preloadedFullScreenNativeAd != null) {
                    activity.populateNativeAd(preloadedFullScreenNativeAd)
                } else {
                    activity.hideAdLayout()
                    activity.nativeAdDisabled = true
                }
            }

            else -> {
                super.onNativeAdLoaded(nativeAd)
                val preloadedFullScreenNativeAd = NativeAdManager.innerNativeAd
                if (preloadedFullScreenNativeAd != null) {
                    activity.populateNativeAd(preloadedFullScreenNativeAd)
                } else {
                    activity.hideAdLayout()
                    activity.nativeAdDisabled = true
                }
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        when (index) {
            0 -> {
                super.onAdFailedToLoad(error)
                // Fall back to another preloaded ad, or wait for one that is still loading
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = AdLoadCallback2(activity)
                } else {
                    val preloadedInnerNativeAd = NativeAdManager.featureThreeNativeAd
                    if (preloadedInnerNativeAd != null) {
                        activity.populateNativeAd(preloadedInnerNativeAd)
                    } else {
                        if (NativeAdManager.fullScreenLoading) {
                            NativeAdManager.fullScreenCallback = CallbackHandler(activity,11)
                        } else {
                            val preloadedFullScreenNativeAd = NativeAdManager.fullScreenNativeAd
                            if (preloadedFullScreenNativeAd != null) {
                                activity.populateNativeAd(preloadedFullScreenNativeAd)
                            } else {
                                if (NativeAdManager.languageAdLoading) {
                                    NativeAdManager.languageCallback = VariantHandler(activity,8)
                                } else {
                                    val preloadedLanguageNativeAd = NativeAdManager.languageNativeAd
                                    if (preloadedLanguageNativeAd != null) {
                                        activity.populateNativeAd(preloadedLanguageNativeAd)
                                    } else {
                                        // This point is reached only when none of the three slots
                                        // is loading or holds an ad.
                                        activity.loadNativeAd()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                super.onAdFailedToLoad(error)
                // Non-zero indexes have no fallback, so one failure hides the ad area and marks
                // native ads disabled for this activity.
                activity.hideAdLayout()
                activity.nativeAdDisabled = true
            }
        }
    }
}
