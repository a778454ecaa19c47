// Stand-in for the performance-monitoring SDK's connection instrumentation: no metrics are taken
// here, so the connection is handed back as it is.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): Any = connection
}
