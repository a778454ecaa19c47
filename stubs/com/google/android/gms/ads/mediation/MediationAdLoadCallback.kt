// Stand-in for Google Mobile Ads' MediationAdLoadCallback.
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    fun onSuccess(mediationAd: MediationAdT): MediationAdCallbackT
    fun onFailure(adError: AdError)
}
