/*
 * Relays banner and native ad events to the language activity. The banner callbacks check
 * isActivityAlive before touching views, while the native callbacks call the activity directly. If
 * the native ad is missing or fails to load, the activity shows its fallback ad and its navigating
 * flag is set.
 */
package app.language

import android.view.View
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import app.ads.core.isActivityAlive
import ads.AdListener2
import ads.NativeAdCallbacks
import ads.NativeAdManager

class LanguageAdListener(
    private val activity: LanguageActivity,
) : AdListener2, NativeAdCallbacks {

    override fun onAdImpression() {
        if (isActivityAlive(activity)) {
            val bannerLoadingAd = activity.binding.bannerLoadingAd
            bannerLoadingAd.visibility = View.GONE
        }
    }

    override fun onAdFailed(error: String) {
        if (isActivityAlive(activity)) {
            activity.hideBannerLoading()
            activity.loadFallbackAd()
        }
    }

    override fun onBannerLoaded(adView: AdView) {
        if (isActivityAlive(activity)) {
            activity.showBanner(adView)
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // The ad shown is read from NativeAdManager.innerNativeAd, not from the ad parameter.
        val innerAd = NativeAdManager.innerNativeAd
        if (innerAd != null) {
            activity.showNativeAd(innerAd)
        } else {
            activity.showFallbackAd()
            activity.navigating = true
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        activity.showFallbackAd()
        activity.navigating = true
    }
}
