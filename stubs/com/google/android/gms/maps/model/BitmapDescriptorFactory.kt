// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps), which needs Google Play
// services to be initialised: wraps the requested art as the library's BitmapDescriptor.
package com.google.android.gms.maps.model

import com.google.android.gms.dynamic.ObjectWrapper

object BitmapDescriptorFactory {
    const val HUE_RED = 0f
    const val HUE_AZURE = 210f

    @JvmStatic
    fun defaultMarker(): BitmapDescriptor = defaultMarker(HUE_RED)

    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(hue))

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(resourceId))
}
