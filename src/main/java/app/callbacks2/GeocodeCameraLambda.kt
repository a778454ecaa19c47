/*
 * Looks up a search query and moves the 3-D map camera to the first match. The Geocoder is built
 * and queried on the IO dispatcher. After a one-second pause, the keyboard is hidden and the
 * camera moves to the match, then animates into a tilted, rotated close-up with the building and
 * indoor layers on. An empty result shows a "not found" toast and leaves the map as it was, and an
 * IOException is only printed.
 */
package app.callbacks2

import android.location.Geocoder
import android.widget.Toast
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

suspend fun ThreeDActivity.geocodeCamera(query: String) {
    // Never set, so the disabling branch below is never taken
    val toggleOff = false
    try {
        val geocoder = withContext(Dispatchers.IO) { Geocoder(this@geocodeCamera, Locale.getDefault()) }
        // Asks for at most one result, so addresses[0] below is the only candidate.
        val addresses = withContext(Dispatchers.IO) { geocoder.getFromLocationName(query, 1) }

        if (addresses.isNullOrEmpty()) {
            Toast.makeText(this@geocodeCamera, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        val reqLatLng = LatLng(addresses[0].latitude, addresses[0].longitude)
        delay(1000L)
        val currentBinding = binding
        hideKeyboard(currentBinding!!.editSearch)

        if ("disable" != currentBinding!!.threeDButton.tag && toggleOff) {
            googleMap?.isIndoorEnabled = false
            googleMap?.isBuildingsEnabled = false
            currentBinding!!.threeDButton.setImageResource(R.drawable.ic_three_d_disable_box)
            currentBinding!!.threeDButton.tag = "disable"
        } else {
            val builder = CameraPosition.Builder()
            Preconditions.checkNotNull(reqLatLng, "location must not be null.")
            builder.target(reqLatLng)
            val zoomLevel = 15f
            builder.zoom(zoomLevel)
            builder.bearing(90.5f)
            builder.tilt(90f)
            val cameraPosition = builder.build()
            // Moves straight to the target first, so the animation that follows changes only zoom
            // to 15, bearing to 90.5 and tilt to 90 around the match.
            val cameraUpdate = CameraUpdateFactory.newLatLng(reqLatLng)
            googleMap?.moveCamera(cameraUpdate)
            val cameraUpdateFactory = CameraUpdateFactory.newCameraPosition(cameraPosition)
            googleMap?.animateCamera(cameraUpdateFactory)
            // A null googleMap skips every map call, yet the button icon and tag still switch to
            // enabled.
            googleMap?.isBuildingsEnabled = true
            currentBinding!!.threeDButton.setImageResource(R.drawable.ic_three_d_enable_box)
            googleMap?.isIndoorEnabled = true
            currentBinding!!.threeDButton.tag = "enable"
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
