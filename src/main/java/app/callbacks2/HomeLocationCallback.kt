/*
 * Acts as a one-argument callback for the home screen, with mode setting what the argument means.
 * Mode 0 treats it as a Boolean native-ad result, updates the activity's ad flags and hides the ad
 * layout on failure. Any other mode treats it as a nullable Location. A known location is rounded,
 * stored on the activity and passed to a city lookup on the IO dispatcher. A null location starts
 * a high-accuracy update request whose results go to the activity's callback.
 */
package app.callbacks2

import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeLocationCallback(private val activity: HomeActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean argument makes this cast throw.
                val bool = v as Boolean
                activity.nativeAdLoading = false
                activity.nativeAdShown = bool
                // A failed load marks native ads as disabled, not just unshown.
                if (!bool) {
                    activity.nativeAdDisabled = true
                    activity.hideAdLayout()
                }
            }
            else -> {
                val location = v as Location?
                if (location != null) {
                    Log.i("PERMISSION_TAG", "getCurrentLocationForWeather: location is not null, fetching weather")
                    try {
                        val simpleDateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
                        simpleDateFormat.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().toString())
                        val currentDay = simpleDateFormat.format(Date())
                        val decimalFormat = DecimalFormat()
                        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                        decimalFormat.decimalFormatSymbols = symbols
                        // A default DecimalFormat keeps at most three fraction digits, and English
                        // symbols keep the decimal point a dot so parseDouble accepts it; for
                        // example, 51.507351 becomes 51.507.
                        val parsedLatitude = java.lang.Double.parseDouble(decimalFormat.format(location.latitude))
                        val parsedLongitude = java.lang.Double.parseDouble(decimalFormat.format(location.longitude))
                        activity.lastLatitude = parsedLatitude
                        activity.lastLongitude = parsedLongitude
                        activity.lifecycleScope.launch(Dispatchers.IO.plus(HomeErrorHandler(activity))) { CityLookupCoroutine(activity, parsedLatitude, parsedLongitude, 2)(this) }
                    } catch (e: Exception) {
                        // Formatting or parsing failures are only logged, so no lookup starts.
                        Log.i("PERMISSION_TAG", "getCurrentLocationForWeather 1: " + e.message)
                    }
                } else {
                    Log.i("PERMISSION_TAG", "getCurrentLocationForWeather: location is null, fetching location")
                    // No known location yet: ask for fresh updates
                    val locationRequest = LocationRequest.create().apply {
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        // Updates come every 10 s, no faster than every 5 s, and stop after two
                        // fixes.
                        interval = 10000L
                        fastestInterval = 5000L
                        numUpdates = 2
                    }
                    activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
                    // checkSelfPermission returns 0 when permission is granted, so the request
                    // goes ahead if either fine or coarse location is granted and stops only when
                    // both are missing.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        Log.i("PERMISSION_TAG", "requestNewLocationData: Permission not found, ABORT")
                    } else {
                        Log.i("PERMISSION_TAG", "requestNewLocationData: Requesting location update")
                        // Looper.myLooper() must be non-null here, so this path has to run on a
                        // thread with a looper, such as the main thread.
                        activity.fusedLocationClient.requestLocationUpdates(locationRequest, activity.activityCallback, Looper.myLooper()!!)
                    }
                }
            }
        }
    }
}
