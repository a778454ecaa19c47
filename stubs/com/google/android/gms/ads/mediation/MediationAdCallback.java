// Stand-in for Google Mobile Ads' MediationAdCallback, the base of the full-screen adapter callbacks.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();
    void reportAdImpression();
    void onAdOpened();
    void onAdClosed();
}
