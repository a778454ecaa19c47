/*
 * Native ad callbacks for the language screen, which try NativeAdManager's preloaded ads in order.
 * On load it uses featureOne. On failure it tries featureThree, then the full-screen ad, and
 * finally calls proceedWithoutAds. A slot that is still loading gets a handler bound to the
 * activity registered as its callback instead of being skipped.
 */
package app.language

import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import app.callback2.ListenerAdapter
import app.dispatch.VariantHandler
import ads.NativeAdCallbacks
import ads.NativeAdManager

class LanguageNativeAdListener(
    val activity: LanguageActivity,
) : NativeAdCallbacks {

    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        super.onNativeAdLoaded(nativeAd)
        // The nativeAd parameter is not used. The ad shown is whatever featureOneNativeAd holds at
        // this moment.
        val ad = NativeAdManager.featureOneNativeAd
        if (ad != null) {
            activity.showNativeAd(ad)
        } else {
            activity.showFallbackAd()
            activity.navigating = true
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        // falls back to the next preloaded ad, waiting for it if it is still loading
        if (NativeAdManager.featureThreeLoading) {
            NativeAdManager.featureThreeCallback = VariantHandler(activity, 18)
        } else {
            val featureThreeAd = NativeAdManager.featureThreeNativeAd
            if (featureThreeAd != null) {
                activity.showNativeAd(featureThreeAd)
            } else if (NativeAdManager.fullScreenLoading) {
                // Registering this callback ends the method, and the full-screen ad is not read
                // here.
                NativeAdManager.fullScreenCallback = ListenerAdapter(activity, 17)
            } else {
                val fullScreenAd = NativeAdManager.fullScreenNativeAd
                if (fullScreenAd != null) {
                    activity.showNativeAd(fullScreenAd)
                } else {
                    activity.proceedWithoutAds()
                }
            }
        }
    }
}
