// Stand-in for the location service interface of Google Play services in its obfuscated form
// (app.dispatch.CallbackHandler imports it as zzv; the served zzv is another, package-private class).
// Play services are not on these machines, so the settings check fails as with no service.
package com.google.android.gms.internal.location

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsRequest

class zzv_2 {
    fun g0(request: LocationSettingsRequest, callback: gd.h_2) {
        callback.a.trySetException(ApiException(Status.RESULT_INTERNAL_ERROR))
    }
}
