// Stand-in for Google Maps' UiSettings (play-services-maps): holds the flags that the code sets.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomControlsEnabled = false
    var isZoomGesturesEnabled = true
    var isCompassEnabled = true
    var isMyLocationButtonEnabled = true
    var isMapToolbarEnabled = true
    var isRotateGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isScrollGesturesEnabled = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        isZoomGesturesEnabled = enabled
        isRotateGesturesEnabled = enabled
        isTiltGesturesEnabled = enabled
        isScrollGesturesEnabled = enabled
    }
}
