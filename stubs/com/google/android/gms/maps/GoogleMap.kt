// Stand-in for Google Maps' GoogleMap (play-services-maps), whose rendering needs Google Play
// services on a device: it keeps the markers, the camera and the settings that the code sets, and
// draws nothing.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * animateCamera jumps at once instead of animating, clear drops only markers where the real map
 * removes every overlay, and markers and clickMarker have no public counterpart.
 */
class GoogleMap internal constructor() {
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    val markers = mutableListOf<Marker>()
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    val uiSettings = UiSettings()
    var mapType: Int = MAP_TYPE_NORMAL
    var isBuildingsEnabled = true
    var isIndoorEnabled = true
    var isTrafficEnabled = false
    var isMyLocationEnabled = false
    var markerClickListener: OnMarkerClickListener? = null
        private set

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(this, options.position, options.title)
        markers.add(marker)
        return marker
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun clear() = markers.clear()

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    /** What a tap on [marker] does: the listener's answer, false when there is none. */
    fun clickMarker(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false

    companion object {
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }
}
