/*
 * Handles the load callbacks of the full-screen native ad for one row and picks, through AdRows,
 * which ad the row gets, if any.
 */
package app.pending

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.gallery.AdRows
import app.media2.CallbackAdapter
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Waits for the full-screen native ad on behalf of one ad row (kind as in AdRows). A loaded ad is
 * shown; a failure goes on to the language ad, then to the row's own load.
 */
class AdBindingCallback(val kind: Int, val holder: Any, val adapter: Any) : NativeAdCallbacks {
    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // The ad passed in is not used. The row binds whatever NativeAdManager holds as the
        // full-screen ad, and settles with no ad when that is null.
        val loaded = NativeAdManager.fullScreenNativeAd
        if (loaded != null) AdRows.bind(kind, holder, adapter, loaded) else AdRows.settle(kind, holder)
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        // While the language ad is still loading, this row's wait is handed to a CallbackAdapter
        // set as the language callback, replacing any earlier one, and nothing else happens now.
        if (NativeAdManager.languageAdLoading) {
            NativeAdManager.languageCallback = CallbackAdapter(holder, adapter, false, kind)
            return
        }
        val language = NativeAdManager.languageNativeAd
        // When no language ad is ready either, the row falls back to its own load.
        if (language != null) AdRows.bind(kind, holder, adapter, language) else AdRows.load(kind, holder)
    }
}
