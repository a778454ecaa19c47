/*
 * Ad row view holder used by PlacesAdapter on the famous places screen. It takes NativeAdManager's
 * inner ad when one is cached; otherwise it registers a CallbackDispatcher for the result and
 * requests the ad under the screen name "FamousPlace". Every view change first checks that the
 * host activity, cast to FamousPlacesActivity, is still alive.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import app.ads.bridge.AdItemBinding
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.ads.core.setGone
import app.ui.CallbackDispatcher
import ads.AdMediaType
import ads.NativeAdManager

class PlacesAdViewHolder(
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
    /**
     * The already loaded inner ad is preferred: it is saved on host.nativeAd and then shown.
     */
    fun loadAd() {

        val nativeAd = NativeAdManager.innerNativeAd

        if (nativeAd != null) {
            host.nativeAd = nativeAd
            showNativeAd(nativeAd)
            return
        }

        if (!isActivityAlive(host.activity as FamousPlacesActivity)) return

        // The dispatcher is registered even when a load is running, so that load's result reaches
        // this holder; only an idle manager gets a new loadInnerAd call.
        NativeAdManager.innerCallback =
            CallbackDispatcher(
                4,
                this,
                host
            )

        val activity = host.activity as FamousPlacesActivity

        if (NativeAdManager.innerAdLoading)
            return

        NativeAdManager.loadInnerAd(
            activity,
            AdConfig.admobNativeInnerId,
            "FamousPlace",
            activity
        )
    }

    fun hideAd() {

        // The cast throws ClassCastException if host runs in any activity other than
        // FamousPlacesActivity.
        if (!isActivityAlive(host.activity as FamousPlacesActivity)) return

        adBinding.adLayout.setGone()
    }

    fun showNativeAd(nativeAd: NativeAd) {

        if (!isActivityAlive(host.activity as FamousPlacesActivity)) return
        val activity = host.activity as FamousPlacesActivity

        NativeAdManager.populateNativeAd(activity, nativeAd, adBinding.nativeContainer, adBinding.admobNativeContainer, mediaType,AdConfig.accentColor, railways.AdViewEventHandler(this,5))

    }

}
