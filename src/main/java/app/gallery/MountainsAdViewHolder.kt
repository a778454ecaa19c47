/*
 * Ad row view holder used by PlacesAdapter on the famous mountains screen. loadAd shows
 * NativeAdManager's cached inner ad after storing it on host, or else registers a
 * CallbackDispatcher as innerCallback and, unless a load is already running, starts loadInnerAd
 * under the screen name "FamousMountain". hideAd and showNativeAd touch views only while the host
 * activity is alive.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity
import app.ads.bridge.AdItemBinding
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.ads.core.setGone
import app.ui.CallbackDispatcher
import ads.AdMediaType
import ads.NativeAdManager

class MountainsAdViewHolder(
    val host: PlacesAdapter,
    val adBinding: AdItemBinding
) : RecyclerView.ViewHolder(adBinding.root) {

    var mediaType = AdMediaType.WITHOUT_MEDIA
    var adRequested = false
    var adDisplayed = false
    var lastResult = false
    var falseReceived = false

    /** The ad could not be bound, so the ad row is hidden. */
    fun onFalseResult() = hideAd()

    fun loadAd() {

        val nativeAd = NativeAdManager.innerNativeAd

        if (nativeAd != null) {
            host.nativeAd = nativeAd
            showNativeAd(nativeAd)
            return
        }

        // host.activity is cast to FamousMountainsActivity here and below, so this holder throws
        // ClassCastException if host runs inside any other activity.
        if (!isActivityAlive(host.activity as FamousMountainsActivity)) return

        // This is set before the loading check, so an inner load already in flight still reports
        // to this holder.
        NativeAdManager.innerCallback =
            CallbackDispatcher(
                3,
                this,
                host
            )

        val activity = host.activity as FamousMountainsActivity

        if (NativeAdManager.innerAdLoading)
            return

        NativeAdManager.loadInnerAd(
            activity,
            AdConfig.admobNativeInnerId,
            "FamousMountain",
            activity
        )
    }

    fun hideAd() {

        if (!isActivityAlive(host.activity as FamousMountainsActivity)) return

        adBinding.adLayout.setGone()
    }

    fun showNativeAd(nativeAd: NativeAd) {

        if (!isActivityAlive(host.activity as FamousMountainsActivity)) return
        val activity = host.activity as FamousMountainsActivity

        NativeAdManager.populateNativeAd(activity, nativeAd, adBinding.nativeContainer, adBinding.admobNativeContainer, mediaType,AdConfig.accentColor, railways.AdViewEventHandler(this,4))

    }
}
