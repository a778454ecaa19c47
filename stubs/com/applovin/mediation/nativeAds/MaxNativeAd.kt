// Stand-in for the AppLovin ad SDK's native ad: no ad is ever loaded here, and a click is handed
// to the listener that was set, if any. Only what the project's code calls.
package com.applovin.mediation.nativeAds

import android.view.View

open class MaxNativeAd {
    var clickListener: View.OnClickListener? = null

    fun performClick(view: View) {
        clickListener?.onClick(view)
    }
}
