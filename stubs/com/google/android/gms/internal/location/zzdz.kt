// Stand-in for an internal client of play-services-location that app.dispatch.CallbackHandler casts
// to (the served play-services-location has no such class): the service it talks to.
package com.google.android.gms.internal.location

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.tasks.TaskCompletionSource

class zzdz(@JvmField val service: Any?) : Api.AnyClient {
    /** Drops the updates registered under key; the source completes with the given flag. */
    fun e(key: ListenerHolder.ListenerKey<*>, flag: Boolean, source: TaskCompletionSource<Boolean>) {
        source.trySetResult(flag)
    }
}
