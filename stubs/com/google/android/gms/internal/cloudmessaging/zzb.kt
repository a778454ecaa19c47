// Stand-in for an internal interface of Google Play services' cloud messaging that
// app.ads.callback.AppCallbackHub implements; it calls no member of it.
package com.google.android.gms.internal.cloudmessaging

interface zzb
