/*
 * Reacts to the home screen's native ad request: a successful load shows the shared feature-three
 * ad, and a failed load falls back to other ads that NativeAdManager holds or is still loading.
 */
package app.callbacks2

import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import ads.NativeAdCallbacks
import ads.NativeAdManager

class AdLoadCallback2(private val activity: HomeActivity) : NativeAdCallbacks {
        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
            super.onNativeAdLoaded(nativeAd)
            // Native ad loaded, now populate it
            val nativeAdFeatures = NativeAdManager.featureThreeNativeAd

            // The nativeAd argument is not used here; only the shared ad decides the outcome, and
            // when it is null the ad area is hidden and nativeAdDisabled is set.
            if (nativeAdFeatures != null) {
                activity.populateNativeAd(nativeAdFeatures)
            } else {
                activity.hideAdLayout()
                activity.nativeAdDisabled = true
            }
        }

        override fun onAdFailedToLoad(error: String) {
            super.onAdFailedToLoad(error)
            // Fallback order: a full-screen load still running gets a handler to finish later,
            // then a ready full-screen ad is used, then the language ad is checked the same two
            // ways, and only when none apply is a new load started.
            if (NativeAdManager.fullScreenLoading){
                NativeAdManager.fullScreenCallback = CallbackHandler(activity, 11)

                return
            }
            if (NativeAdManager.fullScreenNativeAd != null){
                activity.populateNativeAd(NativeAdManager.fullScreenNativeAd!!)

                return
            }

            if (NativeAdManager.languageAdLoading){
                NativeAdManager.languageCallback = VariantHandler(activity, 8)

                return
            }
            if (NativeAdManager.languageNativeAd != null){
                activity.populateNativeAd(NativeAdManager.languageNativeAd!!)

                return
            }

            activity.loadNativeAd()
        }
    }
