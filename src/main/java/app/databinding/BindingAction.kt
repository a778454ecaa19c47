/*
 * Receives banner ad results and acts only when kind is 6, handing each result to the exit dialog;
 * any other kind ignores all three callbacks.
 */
package app.databinding

import ads.BannerAdCallback
import app.callbacks2.ExitDialogFragment
import app.databinding2.ExitDialogBinding
import com.google.android.gms.ads.AdView

/**
 * The banner slot of a dialog; kind 6 is the exit dialog ([target], whose [binding] holds the
 * banner views): a loaded banner is shown there, a failed or skipped one falls back to the native ad.
 */
class BindingAction(private val kind: Int, private val target: Any, private val binding: Any?) : BannerAdCallback {
    override fun onBannerLoaded(view: AdView) {
        // Casts target on each call, which throws if it is not an ExitDialogFragment.
        if (kind == 6) (target as ExitDialogFragment).showBannerAd(view)
    }

    override fun onBannerFailed(error: String) {
        if (kind == 6) (target as ExitDialogFragment).loadNativeAdOrHide()
    }

    override fun onBannerNotLoaded(reason: String) {
        if (kind == 6) (target as ExitDialogFragment).loadNativeAdOrHide()
    }
}
