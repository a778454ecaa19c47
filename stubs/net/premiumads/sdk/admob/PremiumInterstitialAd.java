// Stand-in for the premiumads AdMob mediation adapter's interstitial (not served by a registry).
// Google Mobile Ads mediation never runs here, so nothing loads one; the app's callbacks only
// hold the loaded ad (a) and the mediation callback (b).
package net.premiumads.sdk.admob;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public class PremiumInterstitialAd {
    public InterstitialAd a;
    public MediationInterstitialAdCallback b;

    public InterstitialAd getAd() { return a; }
    public void setAd(InterstitialAd ad) { a = ad; }
    public MediationInterstitialAdCallback getCallback() { return b; }
}
