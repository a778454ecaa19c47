// Stand-in for Google Mobile Ads' AdLoadCallback, the base of the full-screen load callbacks.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    companion object {
        /** Reports no fill on the main thread, as the SDK does when no ad is served. */
        @JvmStatic
        fun reportNoFill(callback: AdLoadCallback<*>) {
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError.noFill()) }
        }
    }
}
