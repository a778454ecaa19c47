// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps), which needs Google Play
// services to be initialised: builds the camera changes that the stand-in GoogleMap applies.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) =
        CameraUpdate { CameraPosition(latLng, it.zoom, it.tilt, it.bearing) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) =
        CameraUpdate { CameraPosition(latLng, zoom, it.tilt, it.bearing) }

    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { CameraPosition(it.target, zoom, it.tilt, it.bearing) }
}
