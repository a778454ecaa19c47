/*
 * Holds one request's duration. It starts at zero and only recordDuration can change it.
 */
package app.metrics

/** The metrics of one network request: how long it took, in microseconds. */
class RequestMetrics {
    var durationMicros: Long = 0
        private set

    fun recordDuration(micros: Long) {
        durationMicros = micros
    }
}
