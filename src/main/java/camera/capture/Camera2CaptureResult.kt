package camera.capture

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.gallery.AdViewHolder
import app.gallery.InlineAdViewHolder
import app.gallery.MainAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.OptionsAdapter
import app.gallery.PlacesAdViewHolder
import app.gallery.PlacesAdapter
import app.gallery.StreetAdapter
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The full-screen native slot's callback for an ad row of a list: [kind] pairs the row's holder
 * with its adapter (3 mountains, 4 famous places, 5 options, 6 street rows, 7 most visited). A
 * loaded full-screen ad is stored on the adapter and bound into the row; with none, or on a
 * failure, the row loads its own inner ad.
 */
class Camera2CaptureResult(val kind: Int, val holder: Any, val adapter: Any) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        super.onNativeAdLoaded(ad)
        val nativeAd = NativeAdManager.fullScreenNativeAd ?: return onAdFailedToLoad("NO_AD")
        when (kind) {
            3 -> {
                (adapter as PlacesAdapter).nativeAd = nativeAd
                (holder as MountainsAdViewHolder).showNativeAd(nativeAd)
            }
            4 -> {
                (adapter as PlacesAdapter).nativeAd = nativeAd
                (holder as PlacesAdViewHolder).showNativeAd(nativeAd)
            }
            5 -> {
                (adapter as OptionsAdapter).nativeAd = nativeAd
                (holder as InlineAdViewHolder).showNativeAd(nativeAd)
            }
            6 -> {
                (adapter as StreetAdapter).nativeAd = nativeAd
                (holder as MainAdViewHolder).bindNativeAd(nativeAd)
            }
            else -> {
                (adapter as PlacesAdapter).nativeAd = nativeAd
                (holder as AdViewHolder).showAd(nativeAd)
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        when (kind) {
            3 -> (holder as MountainsAdViewHolder).loadAd()
            4 -> (holder as PlacesAdViewHolder).loadAd()
            5 -> (holder as InlineAdViewHolder).loadAd()
            6 -> (holder as MainAdViewHolder).loadAd()
            else -> (holder as AdViewHolder).loadAd()
        }
    }
}
