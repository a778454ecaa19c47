/*
 * Relays the outcome of an interstitial load to the mediation layer and records it on the
 * PremiumInterstitialAd it was made for. On failure, field a is cleared and the error is
 * forwarded. On success, the ad goes into a, premiumAd is handed to onSuccess, and the callback
 * that onSuccess returns is kept in b.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

import net.premiumads.sdk.admob.PremiumInterstitialAd;

public final class PremiumInterstitialLoadCallback extends InterstitialAdLoadCallback {
   public final PremiumInterstitialAd premiumAd;
   public final MediationAdLoadCallback mediationCallback;

   public PremiumInterstitialLoadCallback(PremiumInterstitialAd premiumAd, MediationAdLoadCallback mediationCallback) {
      super();
      this.premiumAd = premiumAd;
      this.mediationCallback = mediationCallback;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      error.getCode();
      this.premiumAd.a = null;
      this.mediationCallback.onFailure(error);
   }

   @Override
   public final void onAdLoaded(InterstitialAd interstitialAd) {
      PremiumInterstitialAd premiumAd = this.premiumAd;

      // Set before onSuccess, so the object passed on already holds the loaded ad.
      premiumAd.a = interstitialAd;
      premiumAd.b = (MediationInterstitialAdCallback)((MediationInterstitialAdCallback)this.mediationCallback.onSuccess(premiumAd));

   }
}
