// Stand-in for Google Mobile Ads' AdLoadCallback, the base of the full-screen load callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * reportNoFill is this stub's helper, not part of the SDK class.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    /** Reports no fill on the main thread, as the SDK does when no ad is served. */
    public static void reportNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
