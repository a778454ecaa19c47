/*
 * Dispatches native ad outcomes on kind to one of two screens, preferring the shared
 * languageNativeAd over the ad handed to the callback.
 */
package v2

import ads.NativeAdCallbacks
import ads.NativeAdManager
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Waits for the shared language-screen native ad on a street sight screen: kind 1
 * PellaRoActivity, kind 4 MosqueActivity. A loaded ad is shown; when none comes the screen
 * loads its own.
 */
class LanguageCallback(val activity: Any, val kind: Int) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        val loaded = NativeAdManager.languageNativeAd ?: ad
        // Kinds other than 1 and 4 match neither branch and do nothing, on load as on failure.
        when (kind) {
            1 -> (activity as PellaRoActivity).let { if (loaded != null) it.showNativeAd(loaded) else it.hideAdLayout() }
            // MosqueActivity shows the ad through showAd directly, PellaRoActivity through
            // showNativeAd; on both screens a null ad hides the layout.
            4 -> (activity as MosqueActivity).let { if (loaded != null) it.showAd(loaded) else it.hideAdLayout() }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        when (kind) {
            1 -> (activity as PellaRoActivity).loadAd()
            4 -> (activity as MosqueActivity).loadAd()
        }
    }
}
