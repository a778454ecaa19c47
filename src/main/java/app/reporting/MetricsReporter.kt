/*
 * Writes a request's duration, in microseconds, to the debug log under the tag MetricsReporter.
 */
package app.reporting

import android.util.Log
import app.metrics.RequestMetrics

/** Reports a request's metrics to the log. */
object MetricsReporter {
    @JvmStatic
    fun report(metrics: RequestMetrics) {
        Log.d("MetricsReporter", "request took ${metrics.durationMicros} us")
    }
}
