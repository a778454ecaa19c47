/*
 * Handles native ad results for the preview sheet on the saved images screen, passing the sheet's
 * binding and dialog through to the activity. On success it shows the NativeAdManager ad cached
 * for its index (0 feature one, 1 feature three, 2 full screen, 3 language, other values inner),
 * or hides the ad layout when that ad is null. On failure each index hands off to one of the
 * activity's check methods, so the fallback order after the failed slot is decided by the
 * activity.
 */
package app.callbacks3

import ads.NativeAdCallbacks
import ads.NativeAdManager
import app.ads.core.logDebug
import app.databinding.PreviewDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity

class SavedImagesAdCallback(
    private val activity: SavedImagesActivity,
    private val option: PreviewDialogBinding,
    private val callback: ActionSheet,
    private val index: Int
) : NativeAdCallbacks {
    /**
     * The ad argument only reaches the default handler, and the cached ad for the index is what
     * gets shown.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (index) {
            0 -> {
                super.onNativeAdLoaded(ad)
                NativeAdManager.featureOneNativeAd?.let {
                    activity.populateNativeAd(it, option, callback)
                } ?: activity.hideAdLayout(option, callback)
            }

            1 -> {
                super.onNativeAdLoaded(ad)
                NativeAdManager.featureThreeNativeAd?.let {
                    activity.populateNativeAd(it, option, callback)
                } ?: activity.hideAdLayout(option, callback)
            }

            2 -> {
                super.onNativeAdLoaded(ad)
                NativeAdManager.fullScreenNativeAd?.let {
                    activity.populateNativeAd(it, option, callback)
                } ?: activity.hideAdLayout(option, callback)
            }

            3 -> {
                super.onNativeAdLoaded(ad)
                NativeAdManager.languageNativeAd?.let {
                    activity.populateNativeAd(it, option, callback)
                } ?: activity.hideAdLayout(option, callback)
            }

            else -> {
                super.onNativeAdLoaded(ad)
                logDebug("loadInnerNativeAd", "NativeTesting", "onGenericNativeAdLoaded: ")
                NativeAdManager.innerNativeAd?.let {
                    activity.populateNativeAd(it, option, callback)
                } ?: activity.hideAdLayout(option, callback)
            }
        }
    }

    override fun onAdFailedToLoad(error: String) {
        when (index) {
            0 -> {
                super.onAdFailedToLoad(error)
                activity.checkForFeatureAds(option, callback)
            }

            1 -> {
                super.onAdFailedToLoad(error)
                activity.checkForFullScreenAd(option, callback)
            }

            2 -> {
                super.onAdFailedToLoad(error)
                activity.checkForLanguageAd(option, callback)
            }

            // The language slot hands off to the inner ad check. An index outside 0 to 3 ends the
            // chain.
            3 -> {
                super.onAdFailedToLoad(error)
                activity.checkForInnerAd(option, callback)
            }

            else -> {
                // Nothing is left to try, so the ad layout is hidden.
                super.onAdFailedToLoad(error)
                activity.hideAdLayout(option, callback)
                logDebug("loadInnerNativeAd", "NativeTesting", "onGenericAdFailedToLoad: ")
            }
        }
    }
}
