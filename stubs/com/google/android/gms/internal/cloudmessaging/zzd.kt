// Stand-in for an internal interface of Google Play services that app.ads.callback.AppCallbackHub
// implements; it calls no member of it. The served basement's internal.common.zzd is a final
// class of constants, which nothing can implement, so the hub's import points here.
package com.google.android.gms.internal.cloudmessaging

interface zzd
