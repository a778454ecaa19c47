/*
 * Declares the shared banner's listener. Its default load and fail bodies route into showBannerAd
 * and onAdFailedToLoad2.
 */
package ads

import com.google.android.gms.ads.AdView

/**
 * Hears the shared inner banner: showBannerAd places a loaded banner, onAdFailedToLoad2 hides the
 * ad area. onAdLoaded and onAdFailed are what the banner's load listener calls.
 */
interface AdLoadListener {
    fun showBannerAd(view: AdView) {}

    fun onAdFailedToLoad2(error: String) {}

    fun onAdLoaded(view: AdView?) {
        // A load that comes without a view counts as a failure.
        if (view != null) showBannerAd(view) else onAdFailedToLoad2("NO_AD_VIEW")
    }

    fun onAdFailed(error: String) = onAdFailedToLoad2(error)
}
