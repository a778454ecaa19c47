/*
 * Groups ThreeDActivity's small actions into one no-argument function, with mode selecting which
 * action runs. Mode 0 returns the value from ThreeDActivity.createLazyValue. Every other mode acts
 * on the activity and returns Unit.
 */
package app.callbacks2

import android.util.Log
import android.widget.EditText
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity

class ThreeDMapActions(
    private val activity: ThreeDActivity,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> return ThreeDActivity.createLazyValue(activity)
            // Back action: logs the event, hides the keyboard from the search field, then finishes
            // the activity.
            1 -> {
                activity.logSimpleEvent("three_d_activity_on_back")
                val editSearch = activity.binding.editSearch as EditText
                activity.hideKeyboard(editSearch)
                activity.finish()
            }

            2 -> {
                activity.googleMap?.apply {
                    cameraPosition?.let {
                        // Keeps the current target and zoom, and resets bearing to 0 (north up)
                        // and tilt to 0 (flat).
                        val updatedCamera = CameraPosition.Builder(it)
                            .bearing(0f)
                            .tilt(0f)
                            .build()
                        // Applied instantly, without animation. Nothing happens when there is no
                        // map or no camera position.
                        moveCamera(CameraUpdateFactory.newCameraPosition(updatedCamera))
                    }
                }
            }

            else ->{

                Log.i("last_location", "goToUserLocation: "+activity.lastLocation)
                // Without a last location the camera stays put, and only the log line above runs.
                activity.lastLocation?.let { location ->
                    val userLatLng = LatLng(location.latitude, location.longitude)
                    Log.i("last_location", "goToUserLocation:$userLatLng ")
                    // Animates to the user's position at zoom 15. A null map skips the move.
                    activity.googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            userLatLng,
                            15f
                        )
                    )
                }
            }

        }
        return Unit
    }
}
