/*
 * Relays a rewarded-ad load result to the mediation layer, using field a of PremiumRewardedAd
 * where the rewarded-interstitial variant uses b. Failure nulls a and forwards the error. Success
 * stores the ad, hands premiumAd to onSuccess, and keeps the returned callback in c for the
 * full-screen events of any slot other than 0.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

import net.premiumads.sdk.admob.PremiumRewardedAd;

public final class PremiumRewardedLoadCallback extends RewardedAdLoadCallback {
   public final PremiumRewardedAd premiumAd;
   public final MediationAdLoadCallback mediationCallback;

   public PremiumRewardedLoadCallback(PremiumRewardedAd premiumAd, MediationAdLoadCallback mediationCallback) {
      super();
      this.premiumAd = premiumAd;
      this.mediationCallback = mediationCallback;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Objects.toString(error);
      this.premiumAd.a = null;
      this.mediationCallback.onFailure(error);
   }

   @Override
   public final void onAdLoaded(RewardedAd rewardAd) {
      PremiumRewardedAd premiumAd = this.premiumAd;

      // Stored before onSuccess, so premiumAd already holds the ad when it is passed on.
      premiumAd.a = rewardAd;
      premiumAd.c = (MediationRewardedAdCallback)((MediationRewardedAdCallback)this.mediationCallback.onSuccess(premiumAd));

   }
}
