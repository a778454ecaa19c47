/*
 * Declares a screen's banner listener. A loaded banner arrives with its AdView.
 */
package ads

import com.google.android.gms.ads.AdView

/**
 * Hears a screen's banner: loaded with its view, failed, or shown.
 */
interface AdListener2 {
    fun onBannerLoaded(adView: AdView)

    fun onAdFailed(error: String)

    fun onAdImpression()
}
