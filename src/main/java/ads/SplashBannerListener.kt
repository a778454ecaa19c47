/*
 * Declares the splash banner's events, each with an empty default body.
 */
package ads

/**
 * Hears the splash screen's adaptive banner.
 */
interface SplashBannerListener {
    fun onSplashLoaded() {}

    fun onSplashFailed(error: String) {}

    fun onSplashImpression() {}
}
