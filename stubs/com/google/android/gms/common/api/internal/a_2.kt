// Stand-in for the composite API client of Google Play services in its obfuscated form, as
// app.dispatch.CallbackHandler uses it: the lock (l), the last result (j), the suspended flag (k)
// and the callbacks (c); app.helpers2.SwitchingCallback also keeps the other client's connection
// hint (h) and result (i) and tells its callbacks (d, the same as c unless given). Play services are not on these machines; a result is handed to the
// callbacks' listener when one is set.
package com.google.android.gms.common.api.internal

import android.os.Bundle
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import java.util.concurrent.locks.ReentrantLock

class a_2(
    @JvmField val c: GoogleApiClient.ConnectionCallbacks,
    @JvmField val d: GoogleApiClient.ConnectionCallbacks = c
) {
    @JvmField val l = ReentrantLock()
    @JvmField var j: ConnectionResult? = null
    @JvmField var k = false
    @JvmField var h: Bundle? = null
    @JvmField var i: ConnectionResult? = null

    companion object {
        @JvmStatic
        fun i(client: a_2) {
            Log.d("GoogleApiClient", "connection result: ${client.j}")
        }

        @JvmStatic
        fun h(client: a_2, cause: Int) {
            client.c.onConnectionSuspended(cause)
        }
    }
}
