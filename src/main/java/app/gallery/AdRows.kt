/*
 * Picks the holder and adapter class for an ad row from a kind number and casts both to it.
 * Callers must pass the holder and adapter that belong to that kind, or the cast throws
 * ClassCastException. Kinds 3, 4 and the default store the ad on a PlacesAdapter, kind 5 on an
 * OptionsAdapter and kind 6 on a StreetAdapter.
 */
package app.gallery

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The ad rows of the place lists, by the kind the fallback callbacks use: 3 MountainsAdViewHolder,
 * 4 PlacesAdViewHolder, 5 InlineAdViewHolder (options), 6 MainAdViewHolder (street view), any
 * other AdViewHolder (most visited). bind shows an ad and keeps it on the adapter, settle hides the
 * row and marks it done, load asks the row to load again.
 */
object AdRows {
    /**
     * The ad goes on the adapter before the holder shows it, in every branch.
     */
    fun bind(kind: Int, holder: Any, adapter: Any, ad: NativeAd) {
        when (kind) {
            3 -> {
                (adapter as PlacesAdapter).nativeAd = ad
                (holder as MountainsAdViewHolder).showNativeAd(ad)
            }
            4 -> {
                (adapter as PlacesAdapter).nativeAd = ad
                (holder as PlacesAdViewHolder).showNativeAd(ad)
            }
            5 -> {
                (adapter as OptionsAdapter).nativeAd = ad
                (holder as InlineAdViewHolder).showNativeAd(ad)
            }
            // For this kind the holder's method is bindNativeAd, which does nothing once the
            // adapter's activity is no longer alive.
            6 -> {
                (adapter as StreetAdapter).nativeAd = ad
                (holder as MainAdViewHolder).bindNativeAd(ad)
            }
            else -> {
                (adapter as PlacesAdapter).nativeAd = ad
                (holder as AdViewHolder).showAd(ad)
            }
        }
    }

    /**
     * Each holder class has its own name for the done flag: adDisplayed, isCancelled, adBound or
     * adRequested. The flag is set right after the row is hidden.
     */
    fun settle(kind: Int, holder: Any) {
        when (kind) {
            3 -> (holder as MountainsAdViewHolder).apply { hideAd(); adDisplayed = true }
            4 -> (holder as PlacesAdViewHolder).apply { hideAd(); adDisplayed = true }
            5 -> (holder as InlineAdViewHolder).apply { hideAd(); isCancelled = true }
            // The holder's hideAdLayout skips the view change when the activity is gone, but
            // adBound is still set to true.
            6 -> (holder as MainAdViewHolder).apply { hideAdLayout(); adBound = true }
            else -> (holder as AdViewHolder).apply { hideAdLayout(); adRequested = true }
        }
    }

    /**
     * Calls the holder's own loadAd with no arguments. For kind 6 that reuses the manager's loaded
     * inner ad, or waits for one to load.
     */
    fun load(kind: Int, holder: Any) {
        when (kind) {
            3 -> (holder as MountainsAdViewHolder).loadAd()
            4 -> (holder as PlacesAdViewHolder).loadAd()
            5 -> (holder as InlineAdViewHolder).loadAd()
            6 -> (holder as MainAdViewHolder).loadAd()
            else -> (holder as AdViewHolder).loadAd()
        }
    }
}
