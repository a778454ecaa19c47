/*
 * Lets a native ad listener implement the slots' callbacks under its own failure name, with
 * defaults that only log.
 */
package ads.viewmodel

import ads.NativeAdCallbacks
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hears a native ad slot load or fail; the default bodies only log. It is the slots' own
 * NativeAdCallbacks under the name its implementers use: a slot's failure reaches
 * onNativeAdFailedToLoad.
 */
interface NativeAdListener : NativeAdCallbacks {
    /**
     * The ad passed in may be null. The default body ignores it.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        Log.i("native_ad_log", "onNativeAdLoaded: ")
    }

    fun onNativeAdFailedToLoad(error: String) {
        Log.i("native_ad_log", "onNativeAdFailedToLoad: $error")
    }

    override fun onAdFailedToLoad(error: String) = onNativeAdFailedToLoad(error)
}
