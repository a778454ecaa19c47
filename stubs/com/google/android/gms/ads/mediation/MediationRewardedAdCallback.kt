// Stand-in for Google Mobile Ads' MediationRewardedAdCallback.
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem

interface MediationRewardedAdCallback : MediationAdCallback {
    fun onAdFailedToShow(adError: AdError)
    fun onUserEarnedReward(rewardItem: RewardItem)
    fun onVideoStart()
    fun onVideoComplete()
}
