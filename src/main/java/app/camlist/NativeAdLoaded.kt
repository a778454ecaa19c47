/*
 * Adapts NativeAdCallbacks into two plain functions, one for each outcome.
 */
package app.camlist

import ads.NativeAdCallbacks
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad wait that the cam and street sight screens hand to NativeAdManager as a function:
 * onLoaded runs with the ad once it has loaded; a failed load runs onFailed, which by default only
 * logs, as NativeAdCallbacks does.
 */
class NativeAdLoaded(private val onFailed: () -> Unit = {}, private val onLoaded: (NativeAd) -> Unit) : NativeAdCallbacks {
    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // A null ad reported as loaded calls neither onLoaded nor onFailed.
        if (ad != null) onLoaded(ad)
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        // The default callback body runs before onFailed.
        onFailed()
    }
}
