// Stand-in for Play services' FusedLocationProviderClient (play-services-location), which needs
// Google Play services on a device: hands on to Android's LocationManager (GPS, network and
// passive providers), which Robolectric serves.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Unlike Play services' fused client, fixes come from each enabled LocationManager provider:
 * lastLocation takes the newest last known fix, and updates honour only the request's interval,
 * ignoring its priority and minimum distance.
 */
@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /** The newest last known fix of the enabled providers, or null. */
    @Suppress("UNCHECKED_CAST")
    val lastLocation: Task<Location>
        get() = Tasks.forResult(lastKnown()) as Task<Location>

    private fun lastKnown(): Location? = manager.getProviders(true)
        .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
        .maxByOrNull { it.time }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        val providers = manager.getProviders(true)
        for (provider in providers) {
            manager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper ?: Looper.getMainLooper())
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
