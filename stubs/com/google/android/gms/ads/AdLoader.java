// Stand-in for Google Mobile Ads' AdLoader: a native request whose every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * The builder's context, ad unit, native listener and options are never used, and loadAds ignores
 * its count, where the SDK requests real ads.
 */
public final class AdLoader {
    private final AdListener listener;
    private boolean loading;

    private AdLoader(Builder builder) {
        listener = builder.listener;
    }

    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static final class Builder {
        private AdListener listener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { nativeListener = l; return this; }
        public Builder withAdListener(AdListener l) { listener = l; return this; }
        public Builder withNativeAdOptions(NativeAdOptions o) { options = o; return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
