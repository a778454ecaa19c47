// Stand-in for an internal of Google Analytics for Firebase (measurement), which no registry
// serves: the kinds of consent that the app's consent map is keyed by.
package com.google.android.gms.measurement.internal

enum class zzjk {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}
