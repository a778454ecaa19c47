package app.camlist

import ads.NativeAdCallbacks
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad wait that the cam and street sight screens hand to NativeAdManager as a function:
 * onLoaded runs with the ad once it has loaded; a failed load only logs, as NativeAdCallbacks
 * does by default.
 */
class NativeAdLoaded(private val onLoaded: (NativeAd) -> Unit) : NativeAdCallbacks {
    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        if (ad != null) onLoaded(ad)
    }
}
