/*
 * Implements several callback interfaces so one class serves them all, casting target per kind.
 * Each interface method assumes the kinds meant for it. onComplete needs a compass screen and
 * onSuccess needs a function target, while invoke and onMarkerClick use no target.
 */
package app.callbacks

import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.util.Log
import android.widget.Toast
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * One class for several Play services and back-press callbacks; kind picks the body, and target
 * is cast to what that body needs.
 * - 9: the splash screen's back-press block, which does nothing, so back is ignored there.
 * - 15: the compass screen's location settings check.
 * - 18: a marker click on the find-and-pin map, left to the map's own handling.
 * - 19, 20: a last known location handed on to the wrapped function.
 * - 21: an app update check's result handed on to the wrapped function.
 */
class CallbackDispatcher(private val target: Any?, private val kind: Int) :
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    GoogleMap.OnMarkerClickListener,
    Function1<Any?, Unit> {

    /**
     * For kinds that need no target, such as 9 and 18.
     */
    constructor(kind: Int) : this(null, kind)

    override fun invoke(p1: Any?) {
        // kind 9: the back press is consumed and nothing else happens.
    }

    /**
     * Kind 15: runs when the location settings request finishes.
     */
    override fun onComplete(task: Task<Any?>) {
        val activity = target as CompassActivity
        try {
            // Throws ApiException when the settings are not met; a normal return starts location
            // updates with the screen's request and a fused provider.
            task.getResult(ApiException::class.java)
            Log.i("LOCATION_TAG", "requestLocationSettings: RESPONSE OK")
            activity.startLocationUpdates(
                activity.locationRequest,
                LocationServices.getFusedLocationProviderClient(activity)
            )
        } catch (ex: ApiException) {
            // RESOLUTION_REQUIRED shows the settings dialog when the exception can resolve; any
            // other status only shows a toast.
            when (ex.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // The outcome comes back to onActivityResult under the permission code.
                    if (ex is ResolvableApiException) {
                        try {
                            ex.startResolutionForResult(activity as Activity, activity.locationPermissionRequestCode)
                        } catch (sie: IntentSender.SendIntentException) {
                            // A failure to show the dialog is only logged, and no location updates
                            // start from here.
                            Log.e("LOCATION_TAG", "Error starting resolution", sie)
                        }
                    }
                }

                else -> Toast.makeText(
                    activity,
                    activity.getString(R.string.msg_location_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // 19 and 20 wrap a function of the location (a null location is passed on as null), 21 a
        // function of the update info.
        (target as Function1<Any?, *>).invoke(if (kind == 21) result else result as Location?)
    }

    /**
     * Returning false lets the map apply its default marker click behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean = false
}
