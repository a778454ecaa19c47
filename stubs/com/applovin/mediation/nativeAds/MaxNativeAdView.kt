// Stand-in for the AppLovin ad SDK's native ad view: a click on the view goes to its ad. Only what
// the project's code calls.
package com.applovin.mediation.nativeAds

import android.view.View

object MaxNativeAdView {
    @JvmStatic
    fun b(ad: MaxNativeAd, view: View) = ad.performClick(view)
}
