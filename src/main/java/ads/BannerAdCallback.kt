/*
 * Declares BannerAdManager's banner callbacks. Every body is empty, so an implementer overrides
 * only the events it needs.
 */
package ads

import com.google.android.gms.ads.AdView

/**
 * Hears the medium rectangle banner of BannerAdManager: loaded, failed, shown, or not requested
 * at all (premium, no network, no WebView).
 */
interface BannerAdCallback {
    fun onBannerLoaded(view: AdView) {}

    fun onBannerFailed(error: String) {}

    fun onBannerImpression() {}

    fun onBannerNotLoaded(reason: String) {}
}
