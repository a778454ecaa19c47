/*
 * Shows StreetAdapter's native ad row using NativeAdManager's shared inner ad. loadAd either binds
 * the ad that is already loaded, or registers CallbackDispatcher kind 6 as the manager's inner
 * callback and starts a load if none is running. bindNativeAd fills the ad containers; if
 * populating fails, the failure is recorded and the row hidden. Every step that touches the views
 * first checks that the adapter's activity is still alive.
 */
package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.AdMediaType
import ads.NativeAdManager
import app.ads.bridge.AdItemBinding
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.ui.CallbackDispatcher
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Holder for the ad row of StreetAdapter. Its methods do nothing once the adapter's activity is no
 * longer alive.
 */
class MainAdViewHolder(val adapter: StreetAdapter, val binding: AdItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Set to true when populating starts, whether or not it succeeds. lastResult and falseReceived
     * hold the actual outcome.
     */
    var adShown = false
    var adBound = false
    var adRequested = false
    /**
     * Passed to populateNativeAd. The row starts out without media.
     */
    var adType = AdMediaType.WITHOUT_MEDIA
    var lastResult = false
    var falseReceived = false

    /**
     * Uses the manager's already loaded inner ad at once and stores it on the adapter; otherwise
     * waits for the inner ad, starting its load when none is running.
     */
    fun loadAd() {
        val innerNativeAd = NativeAdManager.innerNativeAd
        if (innerNativeAd != null) {
            // As in AdRows.bind kind 6, the ad is stored on the adapter before it is bound.
            adapter.nativeAd = innerNativeAd
            bindNativeAd(innerNativeAd)
            return
        }
        val activity = adapter.context
        if (activity.isActivityAlive()) {
            // The callback is registered before any load starts. It is a single slot, so a later
            // loadAd replaces it.
            NativeAdManager.innerCallback = CallbackDispatcher(6, this, adapter)
            // Starts at most one load at a time. If a load is already running, this holder just
            // waits on the callback.
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(activity, AdConfig.admobNativeInnerId, "StreetView", activity)
            }
        }
    }

    fun hideAdLayout() {
        if (adapter.context.isActivityAlive()) {
            binding.adLayout.visibility = View.GONE
        }
    }

    fun bindNativeAd(nativeAd: NativeAd) {
        val activity = adapter.context
        if (activity.isActivityAlive()) {
            adShown = true
            NativeAdManager.populateNativeAd(
                activity,
                nativeAd,
                binding.nativeContainer,
                binding.admobNativeContainer,
                adType,
                AdConfig.accentColor
            ) { bound ->
                lastResult = bound
                // falseReceived stays true even if a later bind succeeds. lastResult always holds
                // the latest outcome.
                if (!bound) {
                    falseReceived = true
                    onFalseResult()
                }
            }
        }
    }

    /** The ad could not be bound, so the ad row is hidden. */
    fun onFalseResult() = hideAdLayout()
}
