package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.bridge.AdItemBinding
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.ads.core.setGone
import app.binding.CompositeBinding
import com.google.android.gms.ads.nativead.NativeAd
import ads.AdMediaType
import ads.NativeAdCallbacks
import ads.NativeAdManager

/** A street sight tile of StreetAdapter (street_item). */
class MainPlaceholderViewHolder(val adapter: StreetAdapter, val binding: CompositeBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * The ad row of StreetAdapter: it shows the inner native ad, loading one when none is cached, and
 * hides itself when the ad fails. adShown, adBound and adType are reset by the adapter on bind.
 */
class MainAdViewHolder(val adapter: StreetAdapter, val binding: AdItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var adShown = false
    var adBound = false
    var adType = AdMediaType.WITHOUT_MEDIA

    fun bindNativeAd(nativeAd: NativeAd) {
        val activity = adapter.context
        if (!activity.isActivityAlive()) return
        adShown = true
        NativeAdManager.populateNativeAd(
            activity, nativeAd, binding.nativeContainer, binding.admobNativeContainer, adType, AdConfig.accentColor
        ) { closed -> if (closed) binding.adLayout.setGone() }
    }

    fun loadAd() {
        val activity = adapter.context
        if (!activity.isActivityAlive()) return
        NativeAdManager.innerCallback = object : NativeAdCallbacks {
            override fun onNativeAdLoaded(ad: NativeAd?) {
                if (ad != null) {
                    adapter.nativeAd = ad
                    bindNativeAd(ad)
                } else {
                    binding.adLayout.setGone()
                }
            }
        }
        if (!NativeAdManager.innerAdLoading) {
            NativeAdManager.loadInnerAd(activity, AdConfig.splashAdUnitId, "street_view", activity)
        }
    }
}

/** Opens the street sight at [position] of the list, named [title] with picture [image]. */
class StreetItemClickListener(
    val adapter: StreetAdapter,
    val position: Int,
    val title: String,
    val image: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClick(position, title, image)
    }
}
