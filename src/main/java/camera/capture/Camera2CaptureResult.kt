/*
 * AdRows does the kind-specific work; this class only chooses between binding the stored
 * full-screen ad and loading the row's own.
 */
package camera.capture

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.gallery.AdRows
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The full-screen native slot's callback for an ad row of a list: [kind] pairs the row's holder
 * with its adapter (3 mountains, 4 famous places, 5 options, 6 street rows, 7 most visited). A
 * loaded full-screen ad is stored on the adapter and bound into the row; with none, or on a
 * failure, the row loads its own inner ad.
 */
class Camera2CaptureResult(val kind: Int, val holder: Any, val adapter: Any) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // The ad argument is ignored; an empty slot goes through onAdFailedToLoad, so both default
        // handlers run, load first.
        val nativeAd = NativeAdManager.fullScreenNativeAd ?: return onAdFailedToLoad("NO_AD")
        AdRows.bind(kind, holder, adapter, nativeAd)
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        AdRows.load(kind, holder)
    }
}
