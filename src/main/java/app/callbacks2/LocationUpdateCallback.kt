/*
 * Receives location fixes from Google Play services and routes them by mode. Mode 0 updates the
 * compass screen and starts one city lookup per fix. Any other mode hands off to the home screen,
 * which reloads its weather location. The activity passed in must match the mode, because each
 * branch casts it.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import app.ads.core.AdConfig.EXCEPTION_HANDLER as exceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class LocationUpdateCallback(
    val activity: BaseActivity,
    val mode: Int
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        when (mode) {
            0 -> {
                // A mode 0 callback built with any other activity throws ClassCastException here.
                val compassActivity = activity as CompassActivity
                for (location in locationResult.locations) {
                    compassActivity.latitude = location.latitude
                    val longitude = location.longitude
                    // Latitude and longitude are copied into locals so each launched lookup keeps
                    // this fix's values, even after a later fix in the same batch overwrites the
                    // activity field.
                    val latitude = compassActivity.latitude
                    // The lookup runs on the main thread under the shared exception handler, so an
                    // uncaught failure goes to that handler.
                    compassActivity.lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
                        lookupCity(compassActivity, latitude, longitude)
                    }
                    // The views switch right after the launch, before the lookup has finished.
                    compassActivity.binding.progressBar.visibility = View.GONE
                    compassActivity.binding.resultText.visibility = View.VISIBLE
                }
            }
            else -> {
                Log.i("PERMISSION_TAG", "onLocationResult: location received")
                val homeActivity = activity as HomeActivity
                // Each fix creates a new IO scope that is not tied to the activity lifecycle;
                // loadHome then moves to the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    loadHome(homeActivity)
                }
            }
        }
    }
}

/** The compass screen's city at the point, looked up by CityLookupCoroutine kind 0. */
private suspend fun lookupCity(activity: CompassActivity, lat: Double, lng: Double) =
    coroutineScope { CityLookupCoroutine(activity, lat, lng, 0)(this) }

/** A fresh location on the home screen: its weather location is read again on the main thread. */
private suspend fun loadHome(activity: HomeActivity) =
    withContext(Dispatchers.Main) { activity.fetchWeatherLocation() }
