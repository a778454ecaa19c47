/*
 * Keeps one process-wide instance behind getInstance and remembers the last service it stopped, so
 * a second stop for the same running service, including the nested call from the observer, returns
 * without stopping it again.
 */
package app.tracking

import app.ads.core.SpeedometerService

/**
 * The speed tracking of the running speedometer service, as the speed screen stops it together
 * with the service.
 */
class PremiumActivityProvider private constructor() {

    /** The service whose tracking was last stopped. */
    private var stopped: SpeedometerService? = null

    /**
     * Stops the running service's location updates and clears its readings; none running, or its
     * tracking already stopped, nothing. The clearing reaches the speed screen's observer, which
     * calls this again while the value is being dispatched.
     */
    fun stop() {
        val service = SpeedometerService.instance ?: return
        if (service === stopped) return
        // Recorded before stopTracking so that the nested call made during dispatch already fails
        // the identity check above.
        stopped = service
        service.stopTracking()
    }

    companion object {
        private val instance = PremiumActivityProvider()

        @JvmStatic
        fun getInstance(): PremiumActivityProvider = instance
    }
}
