/*
 * Routes native ad results to the museums screen, preferring the ad held in innerNativeAd over the
 * one the callback delivers.
 */
package dravario

import ads.NativeAdCallbacks
import ads.NativeAdManager
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Waits for the screen's own (inner) native ad on MuseumsActivity (kind 11). A loaded ad is shown; when
 * none comes the ad area is hidden.
 */
class InnerAdCallback(val activity: Any, val kind: Int) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        val museums = activity as MuseumsActivity
        val loaded = NativeAdManager.innerNativeAd ?: ad
        // With both null the ad area is hidden, the same outcome as a failed load.
        if (loaded != null) museums.showNativeAd(loaded) else museums.hideNativeAd()
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        (activity as MuseumsActivity).hideNativeAd()
    }
}
