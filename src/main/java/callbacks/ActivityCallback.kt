/*
 * Both callbacks run the interface's default handling first and then act for kind 29 only, so
 * other kinds do nothing more.
 */
package callbacks

import ads.NativeAdCallbacks
import ads.NativeAdStore
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A screen's wait on one native ad slot still loading, picked by kind: 29 airports (low). A load
 * shows that slot's ad, or hides the ad area when the slot is empty; a failure hides the ad area.
 */
class ActivityCallback(@JvmField val target: Any?, @JvmField val kind: Int) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        if (kind == 29) {
            val a = target as AirportsActivity
            // The ad shown is read from NativeAdStore.lowNativeAd, not taken from the ad argument.
            NativeAdStore.lowNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        if (kind == 29) (target as AirportsActivity).hideAdLayout()
    }
}
