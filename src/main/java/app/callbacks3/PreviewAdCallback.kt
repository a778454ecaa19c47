/*
 * Fills a native ad slot inside a preview bottom sheet by walking a fixed chain of preloaded ads
 * held in NativeAdManager: feature one (mode 0), feature three (1), full screen (2) and language
 * (3), with any other mode using the inner ad alone. On a load notice the instance shows its own
 * slot's stored ad, or hides the ad layout if that slot is empty. On failure it moves down the
 * chain: a slot still loading gets a new callback with that slot's mode, a slot holding an ad is
 * shown at once, and an exhausted chain ends in loadAdOrDeferUntilReady.
 */
package app.callbacks3

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.databinding.PreviewDialogBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet

// mode picks the preloaded native ad to use; on failure the next source in the chain is tried
class PreviewAdCallback(private val activity: PerviewImageActivity,
                        private val binding: PreviewDialogBinding,
                        private val dialog: ActionSheet,
                        private val mode: Int) : NativeAdCallbacks {

    /**
     * The nativeAd argument is only passed to the super call; the ad actually shown is read from
     * the NativeAdManager slot that matches mode.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when(mode) {
            0 -> {
                super.onNativeAdLoaded(nativeAd)
                NativeAdManager.featureOneNativeAd?.let {
                    activity.populateNativeAd(it, binding, dialog)
                } ?: run {
                    activity.hideAdLayout(binding, dialog)
                }
            }
            1 -> {
                super.onNativeAdLoaded(nativeAd)
                NativeAdManager.featureThreeNativeAd?.let {
                    activity.populateNativeAd(it, binding, dialog)
                } ?: run {
                    activity.hideAdLayout(binding, dialog)
                }
            }
            2 -> {
                super.onNativeAdLoaded(nativeAd)
                NativeAdManager.fullScreenNativeAd?.let {
                    activity.populateNativeAd(it, binding, dialog)
                } ?: run {
                    activity.hideAdLayout(binding, dialog)
                }
            }
            3 -> {
                super.onNativeAdLoaded(nativeAd)
                NativeAdManager.languageNativeAd?.let {
                    activity.populateNativeAd(it, binding, dialog)
                } ?: run {
                    activity.hideAdLayout(binding, dialog)
                }
            }
            else -> {
                super.onNativeAdLoaded(nativeAd)
                NativeAdManager.innerNativeAd?.let {
                    activity.populateNativeAd(it, binding, dialog)
                } ?: run {
                    activity.hideAdLayout(binding, dialog)
                }
            }
        }
    }

    /**
     * Each mode starts its search at the slot after its own, so a mode-0 failure may try feature
     * three, full screen and language in turn.
     */
    override fun onAdFailedToLoad(error: String) {
        when(mode) {
            0 -> {
                super.onAdFailedToLoad(error)
                // Instead of waiting here, a mode-1 callback is stored in the feature-three slot,
                // so that callback, not this one, handles the next step for that slot.
                if (NativeAdManager.featureThreeLoading) {
                    val callback = PreviewAdCallback(activity, binding, dialog,1)
                    NativeAdManager.featureThreeCallback = callback
                } else {
                    NativeAdManager.featureThreeNativeAd?.let {
                        activity.populateNativeAd(it, binding, dialog)
                    } ?: run {
                        // Example: feature three is idle and empty, and fullScreenLoading is true;
                        // a mode-2 callback is stored as fullScreenCallback and nothing is shown
                        // yet.
                        if (NativeAdManager.fullScreenLoading) {
                            val callback = PreviewAdCallback(activity, binding, dialog,2)
                            NativeAdManager.fullScreenCallback = callback
                        } else {
                            NativeAdManager.fullScreenNativeAd?.let {
                                activity.populateNativeAd(it, binding, dialog)
                            } ?: run {
                                if (NativeAdManager.languageAdLoading) {
                                    val callback = PreviewAdCallback(activity, binding, dialog,3)
                                    NativeAdManager.languageCallback = callback
                                } else {
                                    NativeAdManager.languageNativeAd?.let {
                                        activity.populateNativeAd(it, binding, dialog)
                                    } ?: run {
                                        // No preloaded slot held an ad, so the activity's own
                                        // loader takes over.
                                        activity.loadAdOrDeferUntilReady(binding, dialog)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                super.onAdFailedToLoad(error)
                // Same chain as mode 0, entered one step later at the full-screen slot.
                if (NativeAdManager.fullScreenLoading) {
                    val callback = PreviewAdCallback(activity, binding, dialog,2)
                    NativeAdManager.fullScreenCallback = callback
                } else {
                    NativeAdManager.fullScreenNativeAd?.let {
                        activity.populateNativeAd(it, binding, dialog)
                    } ?: run {
                        if (NativeAdManager.languageAdLoading) {
                            val callback = PreviewAdCallback(activity, binding, dialog,3)
                            NativeAdManager.languageCallback = callback
                        } else {
                            NativeAdManager.languageNativeAd?.let {
                                activity.populateNativeAd(it, binding, dialog)
                            } ?: run {
                                activity.loadAdOrDeferUntilReady(binding, dialog)
                            }
                        }
                    }
                }
            }
            2 -> {
                super.onAdFailedToLoad(error)
                // Full screen failed, so only the language slot is left before the activity's
                // loader.
                if (NativeAdManager.languageAdLoading) {
                    val callback = PreviewAdCallback(activity, binding, dialog,3)
                    NativeAdManager.languageCallback = callback
                } else {
                    NativeAdManager.languageNativeAd?.let {
                        activity.populateNativeAd(it, binding, dialog)
                    } ?: run {
                        activity.loadAdOrDeferUntilReady(binding, dialog)
                    }
                }
            }
            // Language is the last preloaded slot, so its failure goes straight to the activity's
            // loader.
            3 -> {
                super.onAdFailedToLoad(error)
                activity.loadAdOrDeferUntilReady(binding, dialog)
            }
            else -> {
                // The inner-ad mode has no fallback chain; a failure simply hides the ad layout.
                super.onAdFailedToLoad(error)
                activity.hideAdLayout(binding, dialog)
            }
        }
    }
}
