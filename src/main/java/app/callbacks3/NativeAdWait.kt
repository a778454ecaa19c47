/*
 * Adapts NativeAdCallbacks to one function of a nullable ad, so a caller handles success and
 * failure in one place.
 */
package app.callbacks3

import ads.NativeAdCallbacks
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad wait that the camera screens hand to NativeAdManager as a function: it runs with
 * the loaded ad, or with null when the load fails, so the screen hides its ad area.
 */
class NativeAdWait(private val onResult: (NativeAd?) -> Unit) : NativeAdCallbacks {
    override fun onNativeAdLoaded(ad: NativeAd?) {
        // The default callback body runs before onResult.
        super.onNativeAdLoaded(ad)
        onResult(ad)
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        // The error text is not passed on; onResult gets only null.
        onResult(null)
    }
}
