// Stand-in for Google Maps' Marker (play-services-maps): a marker of the stand-in GoogleMap.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, var position: LatLng, var title: String?) {
    var tag: Any? = null
    var isVisible = true

    fun remove() {
        map.markers.remove(this)
    }
}
