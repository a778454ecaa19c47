/*
 * Each getter only returns a constructor slot, so both name sets read the same four views, and
 * kind alone says which names fit.
 */
package b8

/**
 * The looked-up views of a screen with four required views, named by kind: kind 2 is the world
 * clock (`activity_clock`), kind 3 the image viewer. Callers cast each view to its class.
 */
class ActivityPremiumBlackBinding(
    @JvmField val root: Any,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    @JvmField val kind: Int,
) {
    // kind 2: the world clock
    val backBtn: Any get() = first
    /**
     * kind is never checked: on a kind 3 binding, myClock returns the banner container.
     */
    val myClock: Any get() = second
    val textDigitalClockWorld: Any get() = third
    val textWorldLocation: Any get() = fourth

    // kind 3: the image viewer
    val adBannerFrame: Any get() = first
    val bannerContainer: Any get() = second
    val loadingAd: Any get() = third
    val viewPager: Any get() = fourth
}
