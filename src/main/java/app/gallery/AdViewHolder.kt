/*
 * Binds a native ad into one ad row of a places list. loadAd first reuses
 * NativeAdManager.innerNativeAd, storing it on the adapter and showing it at once. Otherwise,
 * while the activity is alive, it registers a CallbackDispatcher as NativeAdManager.innerCallback
 * and starts loadInnerAd unless a load is already running. showAd hands the ad, the row's
 * containers and adType to NativeAdManager.populateNativeAd, and hideAdLayout collapses the row.
 * Each step that touches views first checks that the adapter's activity, cast to
 * MostVisitedPlacesActivity, is still alive.
 */
package app.gallery

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.nativeads.NativeAdEventHandler
import app.ui.CallbackDispatcher
import app.ads.bridge.AdItemBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity
import ads.AdMediaType
import ads.NativeAdManager

class AdViewHolder(val adapter: PlacesAdapter,
                   val binding: AdItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
{
    var adShown = false
    var adRequested = false
    /**
     * The media layout handed to populateNativeAd in showAd; it starts as the layout without
     * media.
     */
    var adType = AdMediaType.WITHOUT_MEDIA
    var lastResult = false
    var falseReceived = false

    /** The ad could not be bound, so the ad row is hidden. */
    fun onFalseResult() = hideAdLayout()

    fun loadAd() {
        val innerNativeAd = NativeAdManager.innerNativeAd
        if (innerNativeAd != null) {
            // The ad is stored on the adapter as well, so the adapter holds the ad that this row
            // shows.
            adapter.nativeAd = innerNativeAd
            showAd(innerNativeAd)
            return
        }

        if ((adapter.activity as MostVisitedPlacesActivity).isActivityAlive()) {
            // The callback is set before the loading check, so it is replaced even while a load is
            // in progress; only the new request is skipped.
            NativeAdManager.innerCallback = CallbackDispatcher(7, this, adapter)
            val activity = adapter.activity as MostVisitedPlacesActivity
            // Only one inner ad request is started at a time.
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(
                    activity,
                    AdConfig.admobNativeInnerId,
                    "MostVisited",
                    activity)
            }
        }
    }

    /**
     * GONE removes the row from layout so it takes no space in the list; nothing happens once the
     * activity is no longer alive.
     */
    fun hideAdLayout() {
        if ((adapter.activity as MostVisitedPlacesActivity).isActivityAlive()) {
            (binding.adLayout as ConstraintLayout).visibility = View.GONE
        }
    }

    fun showAd(nativeAd: NativeAd) {

        if ((adapter.activity as MostVisitedPlacesActivity).isActivityAlive()) {
            val activity = adapter.activity as MostVisitedPlacesActivity
            NativeAdManager.populateNativeAd(
                activity,
                nativeAd,
                binding.nativeContainer as ConstraintLayout,
                binding.admobNativeContainer as FrameLayout,
                adType,
                AdConfig.accentColor,
                NativeAdEventHandler(this, 9)
            )
        }
    }
}
