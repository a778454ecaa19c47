/*
 * Forms one step of a fallback chain for ad rows: the second fallback, then the third, then the
 * row's own load. AdRows does the binding, settling and loading by kind.
 */
package handlers

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.gallery.AdRows
import app.media2.CallbackAdapter
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Waits for the second fallback native ad on behalf of one ad row (kind as in AdRows). A loaded ad
 * is shown; a failure goes on to the third fallback ad, then to the row's own load.
 */
class PendingAdHandler(val kind: Int, val holder: Any, val adapter: Any) : NativeAdCallbacks {
    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        val loaded = NativeAdManager.secondFallbackAd
        // The ad passed in is not used; only secondFallbackAd decides between binding and
        // settling.
        if (loaded != null) AdRows.bind(kind, holder, adapter, loaded) else AdRows.settle(kind, holder)
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        // While the third ad is still loading, a CallbackAdapter for this row is parked in
        // thirdFallbackTask, and nothing is bound now.
        if (NativeAdManager.isThirdFallbackLoading) {
            NativeAdManager.thirdFallbackTask = CallbackAdapter(holder, adapter, false, kind)
            return
        }
        val third = NativeAdManager.thirdFallbackAd
        if (third != null) AdRows.bind(kind, holder, adapter, third) else AdRows.load(kind, holder)
    }
}
