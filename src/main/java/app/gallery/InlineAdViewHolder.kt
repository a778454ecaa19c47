/*
 * Row view holder for the inline native ad in OptionsAdapter's list. The adapter resets and reads
 * isAdShowing, isCancelled and mediaType while binding, and calls loadAd once every other shared
 * NativeAdManager source is empty. loadAd shows the cached inner ad or asks NativeAdManager for
 * one, and showNativeAd renders it into the binding's containers.
 */
package app.gallery

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.bridge.AdItemBinding
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.ads.core.setGone
import app.ui.CallbackDispatcher
import ads.AdMediaType
import ads.NativeAdManager

class InlineAdViewHolder(
    val adapter: OptionsAdapter,
    val adBinding: AdItemBinding,
    activity: FragmentActivity,
    val mediaMode: Int
) : RecyclerView.ViewHolder(adBinding.root) {

    val activity: Activity = activity
    var isAdShowing = false
    var mediaType = AdMediaType.WITHOUT_MEDIA
    var isCancelled = false
    var lastResult = false
    var falseReceived = false

    /** The ad could not be bound, so the ad row is hidden. */
    fun onFalseResult() = hideAd()
    fun loadAd() {
        val nativeAd = NativeAdManager.innerNativeAd

        if (nativeAd != null) {
            adapter.nativeAd = nativeAd
            showNativeAd(nativeAd)
            return
        }

        if (!isActivityAlive(activity)) return

        // The callback is replaced before the loading check, so a request already in flight
        // reports to this holder; only when none is running does loadInnerAd start one, tagged
        // with the adapter's screenName.
        NativeAdManager.innerCallback =
            CallbackDispatcher(
                5,
                this,
                adapter
            )


        if (NativeAdManager.innerAdLoading)
            return

        NativeAdManager.loadInnerAd(
            activity,
            AdConfig.admobNativeInnerId,
            adapter.screenName,
            activity
        )
    }

    fun hideAd() {

        // View changes are skipped once the activity is no longer alive.
        if (!isActivityAlive(activity)) return

        adBinding.adLayout.setGone()
    }

    fun showNativeAd(nativeAd: NativeAd) {

        if (!isActivityAlive(activity)) return

        NativeAdManager.populateNativeAd(activity, nativeAd, adBinding.nativeContainer, adBinding.admobNativeContainer, mediaType,AdConfig.accentColor, railways.AdViewEventHandler(this,6))

    }


}
