// Stand-in for Play services' LocationServices (play-services-location), whose fused provider
// needs Google Play services on a device: hands out the stand-in client over Android's
// LocationManager, and a settings check over it.
package com.google.android.gms.location

import android.app.Activity
import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getFusedLocationProviderClient(activity: Activity) = FusedLocationProviderClient(activity)

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient(context)

    @JvmStatic
    fun getSettingsClient(activity: Activity) = SettingsClient(activity)
}
