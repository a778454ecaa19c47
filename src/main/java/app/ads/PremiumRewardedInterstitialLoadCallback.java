/*
 * Relays a rewarded-interstitial load result to the mediation layer and records it on a
 * PremiumRewardedAd. Failure clears field b and forwards the error. Success stores the ad in b,
 * passes premiumAd to onSuccess, and keeps the returned rewarded callback in c, which
 * PremiumRewardedFullScreenCallback with slot 0 uses for later events.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Objects;

import net.premiumads.sdk.admob.PremiumRewardedAd;

public final class PremiumRewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
   public final PremiumRewardedAd premiumAd;
   public final MediationAdLoadCallback mediationCallback;

   public PremiumRewardedInterstitialLoadCallback(PremiumRewardedAd premiumAd, MediationAdLoadCallback mediationCallback) {
      super();
      this.premiumAd = premiumAd;
      this.mediationCallback = mediationCallback;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Objects.toString(error);
      this.premiumAd.b = null;
      this.mediationCallback.onFailure(error);
   }

   @Override
   public final void onAdLoaded(RewardedInterstitialAd rewardedAd) {
      PremiumRewardedAd premiumAd = this.premiumAd;

      premiumAd.b = rewardedAd;
      // c is shared with the plain rewarded load path, so whichever load succeeds last owns it.
      premiumAd.c = (MediationRewardedAdCallback)((MediationRewardedAdCallback)this.mediationCallback.onSuccess(premiumAd));

   }
}
