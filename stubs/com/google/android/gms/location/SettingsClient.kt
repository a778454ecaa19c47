// Stand-in for Play services' SettingsClient (play-services-location), which needs Google Play
// services on a device: checks Android's LocationManager for an enabled location provider.
package com.google.android.gms.location

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Ignores the request; where the real client can fail with a resolvable RESOLUTION_REQUIRED error
 * the user may fix, this offers no resolution.
 */
class SettingsClient internal constructor(context: Context) {
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Succeeds when GPS or network location is on; else fails as the settings being unchangeable. */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!gps && !network) {
            return Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
        }
        val states = LocationSettingsStates(gps, network, false, gps, network, false)
        return Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status(CommonStatusCodes.SUCCESS), states)))
    }
}
