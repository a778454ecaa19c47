/*
 * Handles the outcome of a native ad request for one ad slot of owner at adPosition. The variant
 * picks which shared NativeAdManager ad it tracks: 0 featureOne, 1 featureThree, 2 fullScreen, 3
 * secondary, and any other value inner. On success it binds the ad read back from NativeAdManager
 * rather than the ad argument, or hides the slot if that field is null. On failure it walks the
 * chain featureThree, fullScreen, secondary, then owner.loadAd, starting at the source after the
 * one that failed. A source that is still loading is waited on by registering a new
 * AdLoadListener, with the next variant, as that source's callback on NativeAdManager.
 */
package app.gallery

import com.google.android.gms.ads.nativead.NativeAd
import ads.NativeAdCallbacks
import ads.NativeAdManager

@Suppress("KotlinConstantConditions")
class AdLoadListener(
    private val owner: GalleryAdViewHolder,
    private val adPosition: Int,
    private val variant: Int
) : NativeAdCallbacks {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (variant) {
            // For example, variant 0 reads featureOneNativeAd; when it is set, the ad is passed to
            // storeNativeAd under adPosition first and then bound.
            0 -> {
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.featureOneNativeAd
                if (nativeAd != null) {
                    owner.storeNativeAd(adPosition, nativeAd)
                    owner.bindNativeAd(NativeAdManager.featureOneNativeAd)
                } else {
                    // A null ad ends the attempt here: the layout is hidden and adBound is set to
                    // true even though no ad was bound, and no further request is made.
                    owner.hideAdLayout()
                    owner.adBound = true
                }
            }

            1 -> {
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.featureThreeNativeAd
                if (nativeAd != null) {
                    owner.storeNativeAd(adPosition, nativeAd)
                    owner.bindNativeAd(NativeAdManager.featureThreeNativeAd)
                } else {
                    owner.hideAdLayout()
                    owner.adBound = true
                }
            }

            2 -> {
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.fullScreenNativeAd
                if (nativeAd != null) {
                    owner.storeNativeAd(adPosition, nativeAd)
                    owner.bindNativeAd(NativeAdManager.fullScreenNativeAd)
                } else {
                    owner.hideAdLayout()
                    owner.adBound = true
                }

            }

            3 -> {
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.secondaryNativeAd
                if (nativeAd != null) {
                    owner.storeNativeAd(adPosition, nativeAd)
                    owner.bindNativeAd(NativeAdManager.secondaryNativeAd)
                } else {
                    owner.hideAdLayout()
                    owner.adBound = true
                }
            }

            else -> {
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.innerNativeAd
                if (nativeAd != null) {
                    owner.storeNativeAd(adPosition, nativeAd)
                    owner.bindNativeAd(NativeAdManager.innerNativeAd)
                } else {
                    owner.hideAdLayout()
                    owner.adBound = true
                }
            }
        }
    }

    /**
     * Each failure moves one step down the fallback chain. For example, variant 0 fails while
     * featureThree is idle and null and fullScreen is loading: AdLoadListener(owner, adPosition,
     * 2) becomes fullScreenCallback, and if that load also fails, the variant-2 branch checks
     * secondary next.
     */
    override fun onAdFailedToLoad(error: String) {
        when (variant) {
            0 -> {
                super.onAdFailedToLoad(error)
                // While featureThree is still loading, a variant-1 listener replaces its callback
                // and this call returns; that listener's own success or failure continues the
                // chain.
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = (AdLoadListener(owner, adPosition, 1))
                    return
                }

                // A cached featureThree ad is stored and bound at once, which ends the walk.
                val featureThreeAd = NativeAdManager.featureThreeNativeAd
                if (featureThreeAd != null) {
                    owner.storeNativeAd(adPosition, featureThreeAd)
                    owner.bindNativeAd(NativeAdManager.featureThreeNativeAd)
                    return
                }

                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = (AdLoadListener(owner, adPosition, 2))
                    return
                }

                val fullScreenAd = NativeAdManager.fullScreenNativeAd
                if (fullScreenAd != null) {
                    owner.storeNativeAd(adPosition, fullScreenAd)
                    owner.bindNativeAd(NativeAdManager.fullScreenNativeAd)
                    return
                }

                // The secondary source is waited on through languageCallback with variant 3.
                if (NativeAdManager.isSecondaryAdLoading) {
                    NativeAdManager.languageCallback = (AdLoadListener(owner, adPosition, 3))
                    return
                }

                val secondaryAd = NativeAdManager.secondaryNativeAd
                if (secondaryAd != null) {


                    owner.storeNativeAd(adPosition, secondaryAd)
                    owner.bindNativeAd(NativeAdManager.secondaryNativeAd)
                } else {
                    // When every fallback is empty and idle, the slot is handed back to
                    // owner.loadAd.
                    owner.loadAd(adPosition)
                }

            }

            1 -> {
                super.onAdFailedToLoad(error)
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = (AdLoadListener(owner, adPosition, 2))
                    return
                }

                val fullScreenAd = NativeAdManager.fullScreenNativeAd
                if (fullScreenAd != null) {
                    owner.storeNativeAd(adPosition, fullScreenAd)
                    owner.bindNativeAd(NativeAdManager.fullScreenNativeAd)
                    return
                }

                if (NativeAdManager.isSecondaryAdLoading) {
                    NativeAdManager.languageCallback = (AdLoadListener(owner, adPosition, 3))
                    return
                }

                val secondaryAd = NativeAdManager.secondaryNativeAd
                if (secondaryAd != null) {


                    owner.storeNativeAd(adPosition, secondaryAd)
                    owner.bindNativeAd(NativeAdManager.secondaryNativeAd)
                } else {
                    owner.loadAd(adPosition)
                }


            }

            // Only the secondary source is left for variant 2; the rules are the same as above,
            // written as if/else instead of early returns.
            2 -> {
                super.onAdFailedToLoad(error)
                if (NativeAdManager.isSecondaryAdLoading) {
                    NativeAdManager.languageCallback = (AdLoadListener(owner, adPosition, 3))
                } else {
                    val secondaryAd = NativeAdManager.secondaryNativeAd
                    if (secondaryAd != null) {


                        owner.storeNativeAd(adPosition, secondaryAd)
                        owner.bindNativeAd(NativeAdManager.secondaryNativeAd)
                    } else {
                        owner.loadAd(adPosition)
                    }
                }}

            // After secondary fails there is no cached fallback left, so the slot goes straight to
            // owner.loadAd.
            3 -> {
                super.onAdFailedToLoad(error)
                owner.loadAd(adPosition)
            }

            else -> {

                // Any other variant (the inner ad) ends the chain: the slot is hidden and marked
                // bound.
                super.onAdFailedToLoad(error)
                owner.hideAdLayout()
                owner.adBound = true
            }
        }
    }



}
