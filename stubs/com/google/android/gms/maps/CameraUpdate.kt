// Stand-in for Google Maps' CameraUpdate (play-services-maps): a change of the camera position.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(private val change: (CameraPosition) -> CameraPosition) {
    fun applyTo(current: CameraPosition): CameraPosition = change(current)
}
