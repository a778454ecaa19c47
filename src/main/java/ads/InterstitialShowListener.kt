/*
 * Declares the interstitial show events with empty defaults, so an implementer overrides only what
 * it needs.
 */
package ads

/**
 * Hears one interstitial show. An ad that is not shown (capped, premium, offline, not loaded)
 * reports onFailed, which goes on the way a dismissed ad does.
 */
interface InterstitialShowListener {
    fun onAdDismissed() {}

    fun onAdImpression() {}

    fun onAdClicked() {}

    fun onFailed() = onAdDismissed()
}
