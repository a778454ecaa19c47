/*
 * Shows a native ad on PinLocationActivity from one of five ad slots held in NativeAdManager,
 * where caseId picks the slot. When a load succeeds, the ad is read back from that slot, not taken
 * from the callback argument, and passed to populateNativeAd; an empty slot hides the ad layout
 * instead. When a load fails, the code walks a fixed chain of slots 0, 1, 2, 3 and stops at the
 * first one that is either still loading or already filled. A slot still loading gets a new
 * AdLoadCallback registered with the manager; a filled slot has its ad shown. When the chain runs
 * out, the activity is asked to request a fresh ad.
 */
package app.callbacks2

import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.ads.core.logDebug

/**
 * isDefaultLoad passes unchanged to every activity call and to every callback built for a later
 * slot, and it alone decides whether a missing ad also sets activity.adDisabled. Case ids 0 to 3
 * name the featureOne, featureThree, fullScreen and language slots; any other id uses
 * innerNativeAd and has no fallback chain.
 */
class AdLoadCallback(private val activity: PinLocationActivity, private val isDefaultLoad: Boolean, private val caseId: Int) : NativeAdCallbacks {
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (caseId) {
            0 -> {
                super.onNativeAdLoaded(nativeAd)
                // The nativeAd argument is not used; the slot's stored value is what gets shown,
                // so if the slot is still null when this runs, the layout is hidden even though a
                // load reported success.
                val softAd = NativeAdManager.featureOneNativeAd
                if (softAd != null) {
                    activity.populateNativeAd(softAd,isDefaultLoad)
                } else {
                    // An empty slot hides the layout for both load kinds, but only a default load
                    // also marks ads as disabled on the activity.
                    activity.hideAdLayout(isDefaultLoad)
                    if (isDefaultLoad) {
                        activity.adDisabled = true
                    }
                }
            }

            1 -> {
                super.onNativeAdLoaded(nativeAd)
                // Same handling as case 0, against the featureThree slot, which is where case 0's
                // failure path sends its first fallback.
                val mobiAd = NativeAdManager.featureThreeNativeAd
                if (mobiAd != null) {
                    activity.populateNativeAd(mobiAd,isDefaultLoad)
                } else {
                    activity.hideAdLayout(isDefaultLoad)
                    if (isDefaultLoad) {
                        activity.adDisabled = true
                    }
                }
            }

            2 -> {
                super.onNativeAdLoaded(nativeAd)
                val indiaAd = NativeAdManager.fullScreenNativeAd
                if (indiaAd != null) {
                    activity.populateNativeAd(indiaAd,isDefaultLoad)
                } else {


                    activity.hideAdLayout(isDefaultLoad)
                    if (isDefaultLoad) {
                        activity.adDisabled = true
                    }
                }
            }

            3 -> {
                super.onNativeAdLoaded(nativeAd)
                val devAd = NativeAdManager.languageNativeAd
                if (devAd != null) {
                    activity.populateNativeAd(devAd,isDefaultLoad)
                } else {
                    activity.hideAdLayout(isDefaultLoad)
                    if (isDefaultLoad) {
                        activity.adDisabled = true
                    }
                }
            }

            else -> {
                super.onNativeAdLoaded(nativeAd)
                // Only the generic slot logs here, with the load kind as the first argument.
                logDebug(isDefaultLoad.toString(), "AdTesting", "onGenericNativeAdLoaded")
                val onlineAd = NativeAdManager.innerNativeAd
                if (onlineAd != null) {
                    activity.populateNativeAd(onlineAd,isDefaultLoad)
                } else {
                    activity.hideAdLayout(isDefaultLoad)
                    if (isDefaultLoad) {
                        activity.adDisabled = true
                    }
                }
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        // Fall back to the next cached ad, waiting for it while it is still loading
        when (caseId) {
            0 -> {
                super.onAdFailedToLoad(error)
                // While the next slot is still loading, nothing is shown yet. A callback for that
                // slot replaces whatever callback the manager held, so that slot's own result
                // continues the chain from there. Example: slot 1 is loading, so
                // featureThreeCallback becomes AdLoadCallback(..., 1); if that load then fails,
                // case 1 below checks fullScreen next.
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = AdLoadCallback(activity,isDefaultLoad, 1)
                } else {
                    val mobDevAd = NativeAdManager.featureThreeNativeAd
                    if (mobDevAd != null) {
                        activity.populateNativeAd(mobDevAd,isDefaultLoad)
                    } else {
                        if (NativeAdManager.fullScreenLoading) {
                            NativeAdManager.fullScreenCallback = AdLoadCallback(activity,isDefaultLoad, 2)
                        } else {
                            val indiaDevAd = NativeAdManager.fullScreenNativeAd
                            if (indiaDevAd != null) {
                                activity.populateNativeAd(indiaDevAd,isDefaultLoad)
                            } else {
                                if (NativeAdManager.languageAdLoading) {
                                    NativeAdManager.languageCallback = AdLoadCallback(activity,isDefaultLoad, 3)
                                } else {
                                    val devDevAd =NativeAdManager.languageNativeAd
                                    if (devDevAd != null) {
                                        activity.populateNativeAd(devDevAd,isDefaultLoad)
                                    } else {
                                        // Every slot in the chain was idle and empty, so the
                                        // activity starts a new request for the same load kind.
                                        activity.requestNativeAd(isDefaultLoad)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                super.onAdFailedToLoad(error)
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = AdLoadCallback(activity,isDefaultLoad, 2)
                } else {
                    val indiaDevAd = NativeAdManager.fullScreenNativeAd
                    if (indiaDevAd != null) {
                        activity.populateNativeAd(indiaDevAd,isDefaultLoad)
                    } else {
                        if (NativeAdManager.languageAdLoading) {
                            NativeAdManager.languageCallback = AdLoadCallback(activity,isDefaultLoad, 3)
                        } else {
                            val devDevAd =NativeAdManager.languageNativeAd
                            if (devDevAd != null) {
                                activity.populateNativeAd(devDevAd,isDefaultLoad)
                            } else {
                                activity.requestNativeAd(isDefaultLoad)
                            }
                        }
                    }
                }
            }

            2 -> {
                super.onAdFailedToLoad(error)
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = AdLoadCallback(activity,isDefaultLoad, 3)
                } else {
                    val oldLiveAd =NativeAdManager.languageNativeAd
                    if (oldLiveAd != null) {
                        activity.populateNativeAd(oldLiveAd,isDefaultLoad)
                    } else {
                        activity.requestNativeAd(isDefaultLoad)
                    }
                }
            }

            3 -> {
                super.onAdFailedToLoad(error)
                // The language slot is the end of the chain, so its failure goes straight to a new
                // request without checking any cached ad.
                activity.requestNativeAd(isDefaultLoad)

            }

            else -> {
                super.onAdFailedToLoad(error)
                // A generic-slot failure never falls back or re-requests; the layout is hidden
                // and, for a default load, ads are disabled.
                activity.hideAdLayout(isDefaultLoad)
                logDebug(isDefaultLoad.toString(), "AdTesting", "onGenericAdFailedToLoad")
                if (isDefaultLoad) {
                    activity.adDisabled = true
                }
            }
        }
    }
}
