/*
 * Passes the ad manager's load results to three sight screens. The kind decides both which shared
 * ad is preferred and which screen method is called. On a load, the shared slot wins over the ad
 * passed in; on a failure, the screen starts its own request.
 */
package dravario

import ads.NativeAdCallbacks
import ads.NativeAdManager
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Waits for the shared feature-three native ad on a street sight screen: kind 4 PellaRoActivity,
 * kind 7 MosqueActivity; kind 13 waits for the full-screen ad on NationalParksActivity. A
 * loaded ad is shown; when none comes the screen loads its own.
 */
class CathedralCallback(val activity: Any, val kind: Int) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // Example: kind 4 with featureThreeNativeAd empty and a non-null ad shows that ad; with
        // both null it hides the ad layout.
        val loaded = (if (kind == 13) NativeAdManager.fullScreenNativeAd else NativeAdManager.featureThreeNativeAd) ?: ad
        when (kind) {
            13 -> (activity as NationalParksActivity).let { if (loaded != null) it.showNativeAd(loaded) else it.hideAdLayout() }
            4 -> (activity as PellaRoActivity).let { if (loaded != null) it.showNativeAd(loaded) else it.hideAdLayout() }
            7 -> (activity as MosqueActivity).let { if (loaded != null) it.showAd(loaded) else it.hideAdLayout() }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        // Any other kind does nothing on either path, and a mismatched activity makes its cast
        // throw.
        when (kind) {
            4 -> (activity as PellaRoActivity).loadAd()
            13 -> (activity as NationalParksActivity).requestAd()
            7 -> (activity as MosqueActivity).loadAd()
        }
    }
}
