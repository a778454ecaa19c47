/*
 * Holds native ads in shared mutable fields that any screen may read or replace.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ads of the live camera screens, one slot per floor price: each holds its ad, a
 * loading flag and what runs when a load in flight ends.
 */
object NativeAdStore {
    /**
     * topNativeAd and extraNativeAd have no loading flag and no pending action, unlike the three
     * price slots.
     */
    var topNativeAd: NativeAd? = null
    var highNativeAd: NativeAd? = null
    var isHighLoading = false
    var onHighLoaded: Any? = null
    var midNativeAd: NativeAd? = null
    var isMidLoading = false
    var onMidLoaded: Any? = null
    var lowNativeAd: NativeAd? = null
    var isLowLoading = false
    var onLowLoaded: Any? = null
    var extraNativeAd: NativeAd? = null
}
