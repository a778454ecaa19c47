// Stand-in for an internal of Google Analytics for Firebase (measurement), which no registry
// serves: the event logger; here an event goes to the log and is sent nowhere.
package com.google.android.gms.measurement.internal

import android.os.Bundle
import android.util.Log

open class zzlj {
    fun G(origin: String, name: String, params: Bundle?, a: Boolean, b: Boolean, timestampMillis: Long) {
        Log.d("FA", "Logging event: origin=$origin, name=$name, params=$params, time=$timestampMillis")
    }
}
