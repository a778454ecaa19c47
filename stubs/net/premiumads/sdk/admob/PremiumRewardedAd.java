// Stand-in for the premiumads AdMob mediation adapter's rewarded ad (not served by a registry).
// Google Mobile Ads mediation never runs here, so nothing loads one; the app's callbacks only
// hold the rewarded ad (a), the rewarded interstitial (b) and the mediation callback (c).
package net.premiumads.sdk.admob;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class PremiumRewardedAd {
    public RewardedAd a;
    public RewardedInterstitialAd b;
    public MediationRewardedAdCallback c;
}
