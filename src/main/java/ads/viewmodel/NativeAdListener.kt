package ads.viewmodel

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hears a native ad slot load or fail; the default bodies only log.
 */
interface NativeAdListener {
    fun onNativeAdLoaded(ad: NativeAd?) {
        Log.i("native_ad_log", "onNativeAdLoaded: ")
    }

    fun onNativeAdFailedToLoad(error: String) {
        Log.i("native_ad_log", "onNativeAdFailedToLoad: $error")
    }
}
