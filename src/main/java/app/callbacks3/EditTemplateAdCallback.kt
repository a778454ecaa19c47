/*
 * Handles native ad results for the template editing screen. The index picks a cached ad in
 * NativeAdManager: 0 feature one, 1 feature three, 2 full screen, 3 language, and any other value
 * the inner ad. On success it shows the cached ad for its index, or hides the ad area. On failure
 * it walks the later slots. A loading slot gets a new callback with that slot's index, a loaded
 * slot is shown at once, and otherwise the activity loads the inner ad.
 */
package app.callbacks3

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.ads.core.logDebug
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity

class EditTemplateAdCallback(
    private val activity: EditTemplateActivity,
    private val showAd: Boolean,
    private val index: Int
) : NativeAdCallbacks {

    /**
     * The ad argument only reaches the default handler. What gets shown is the ad cached in
     * NativeAdManager for this index.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (index) {
            0 -> {
                super.onNativeAdLoaded(ad)
                // When the cached ad is null, the block after ?: runs. It hides the ad area and
                // sets discardPending only if the ad was meant to be shown.
                NativeAdManager.featureOneNativeAd?.let { activity.populateNativeAd(it, showAd) }
                    ?: {
                        activity.hideAdLayout(showAd)
                        if (showAd) activity.discardPending = true
                    }()
            }

            1 -> {
                super.onNativeAdLoaded(ad)
                NativeAdManager.featureThreeNativeAd?.let { activity.populateNativeAd(it, showAd) }
                    ?: {
                        activity.hideAdLayout(showAd)
                        if (showAd) activity.discardPending = true
                    }()
            }

            2 -> {
                super.onNativeAdLoaded(ad)
                NativeAdManager.fullScreenNativeAd?.let { activity.populateNativeAd(it, showAd) }
                    ?: {
                        activity.hideAdLayout(showAd)
                        if (showAd) activity.discardPending = true
                    }()
            }

            3 -> {
                super.onNativeAdLoaded(ad)
                NativeAdManager.languageNativeAd?.let { activity.populateNativeAd(it, showAd) }
                    ?: {
                        activity.hideAdLayout(showAd)
                        if (showAd) activity.discardPending = true
                    }()
            }

            else -> {
                super.onNativeAdLoaded(ad)
                logDebug(showAd.toString(), "AdTesting", "onGenericNativeAdLoaded")
                NativeAdManager.innerNativeAd?.let {
                    activity.populateNativeAd(it, showAd)
                } ?: {
                    activity.hideAdLayout(showAd)
                    if (showAd) activity.discardPending = true
                }()
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        when (index) {
            0 -> {
                super.onAdFailedToLoad(error)
                // Slot 0 checks feature three first. If it is still loading, a callback with index
                // 1 is assigned to wait for its result instead of walking further now.
                if (!NativeAdManager.featureThreeLoading) {
                    val ad = NativeAdManager.featureThreeNativeAd
                    when {
                        ad != null -> activity.populateNativeAd(ad, showAd)
                        // A slot still loading gets this screen's callback assigned. For example,
                        // with full screen loading, its later failure arrives at index 2 and
                        // continues with the language slot.
                        NativeAdManager.fullScreenLoading ->
                            NativeAdManager.fullScreenCallback = EditTemplateAdCallback(activity, showAd, 2)

                        NativeAdManager.fullScreenNativeAd != null ->
                            NativeAdManager.fullScreenNativeAd?.let { activity.populateNativeAd(it, showAd) }

                        NativeAdManager.languageAdLoading ->
                            NativeAdManager.languageCallback = EditTemplateAdCallback(activity, showAd, 3)

                        NativeAdManager.languageNativeAd != null ->
                            NativeAdManager.languageNativeAd?.let { activity.populateNativeAd(it, showAd) }

                        else -> activity.loadInnerNativeAd(showAd)
                    }
                } else {
                    NativeAdManager.featureThreeCallback = EditTemplateAdCallback(activity, showAd, 1)
                }
            }

            // Slot 1 starts the same chain as slot 0 but skips the feature three check.
            1 -> {
                super.onAdFailedToLoad(error)
                when {
                    NativeAdManager.fullScreenLoading ->
                        NativeAdManager.fullScreenCallback = EditTemplateAdCallback(activity, showAd, 2)

                    NativeAdManager.fullScreenNativeAd != null ->
                        NativeAdManager.fullScreenNativeAd?.let { activity.populateNativeAd(it, showAd) }

                    NativeAdManager.languageAdLoading ->
                        NativeAdManager.languageCallback = EditTemplateAdCallback(activity, showAd, 3)

                    NativeAdManager.languageNativeAd != null ->
                        NativeAdManager.languageNativeAd?.let { activity.populateNativeAd(it, showAd) }

                    else -> activity.loadInnerNativeAd(showAd)
                }
            }

            2 -> {
                super.onAdFailedToLoad(error)
                when {
                    NativeAdManager.languageAdLoading ->
                        NativeAdManager.languageCallback = EditTemplateAdCallback(activity, showAd, 3)

                    NativeAdManager.languageNativeAd != null ->
                        NativeAdManager.languageNativeAd?.let { activity.populateNativeAd(it, showAd) }

                    else -> activity.loadInnerNativeAd(showAd)
                }
            }

            // The language slot is the last cached slot, so its failure goes straight to loading
            // the inner ad.
            3 -> {
                super.onAdFailedToLoad(error)
                activity.loadInnerNativeAd(showAd)
            }

            else -> {
                // No slot is left, so the ad area is hidden, and discardPending is set when the ad
                // was to be shown.
                super.onAdFailedToLoad(error)
                activity.hideAdLayout(showAd)
                logDebug(showAd.toString(), "AdTesting", "onGenericAdFailedToLoad")
                if (showAd) activity.discardPending = true
            }
        }
    }
}
