/*
 * Routes a native ad load result to one of six screens, chosen by kind. The kind also decides
 * whether the low or the mid slot of NativeAdStore is read. The ad passed in is never shown; only
 * the stored slot is. An empty slot therefore hides the layout even when ad is non-null. A kind
 * outside the six does nothing.
 */
package handlers

import ads.NativeAdCallbacks
import ads.NativeAdStore
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A screen's wait on one native ad slot still loading, picked by kind: 2 animals (low), 6 cafes
 * (low), 13 MireZo (mid), 18 railways (low), 19 bridges (mid), 22 Dravario (low). A load shows
 * that slot's ad, or hides the ad area when the slot is empty; a failure hides the ad area.
 */
class ActivityHandler(@JvmField val target: Any?, @JvmField val kind: Int) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        // Each kind's cast throws ClassCastException if target is not that screen. Example: kind
        // 19 with midNativeAd set calls BridgesActivity.showNativeAd with it.
        when (kind) {
            2 -> (target as AnimalsActivity).let { a ->
                NativeAdStore.lowNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            6 -> (target as CafesActivity).let { a ->
                NativeAdStore.lowNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            13 -> (target as MireZoActivity).let { a ->
                NativeAdStore.midNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            // Railways and Dravario take the ad through differently named methods, populateAd and
            // displayNativeAd.
            18 -> (target as RailwaysActivity).let { a ->
                NativeAdStore.lowNativeAd?.let { a.populateAd(it) } ?: a.hideAdLayout()
            }
            19 -> (target as BridgesActivity).let { a ->
                NativeAdStore.midNativeAd?.let { a.showNativeAd(it) } ?: a.hideAdLayout()
            }
            22 -> (target as DravarioActivity).let { a ->
                NativeAdStore.lowNativeAd?.let { a.displayNativeAd(it) } ?: a.hideAdLayout()
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        // Every kind reacts to failure the same way, by hiding its ad layout; no new request is
        // made.
        when (kind) {
            2 -> (target as AnimalsActivity).hideAdLayout()
            6 -> (target as CafesActivity).hideAdLayout()
            13 -> (target as MireZoActivity).hideAdLayout()
            18 -> (target as RailwaysActivity).hideAdLayout()
            19 -> (target as BridgesActivity).hideAdLayout()
            22 -> (target as DravarioActivity).hideAdLayout()
        }
    }
}
