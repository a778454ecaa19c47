// Stand-in for an internal client of play-services-location that app.dispatch.CallbackHandler casts
// to (the served play-services-location has no such class): the service it talks to.
package com.google.android.gms.internal.location

import com.google.android.gms.common.api.Api

class zzdz(@JvmField val service: Any?) : Api.AnyClient
