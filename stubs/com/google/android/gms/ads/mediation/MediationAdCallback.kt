// Stand-in for Google Mobile Ads' MediationAdCallback, the base of the full-screen adapter callbacks.
package com.google.android.gms.ads.mediation

interface MediationAdCallback {
    fun reportAdClicked()
    fun reportAdImpression()
    fun onAdOpened()
    fun onAdClosed()
}
