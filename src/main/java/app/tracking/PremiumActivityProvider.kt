package app.tracking

import app.ads.core.SpeedometerService

/**
 * The speed tracking of the running speedometer service, as the speed screen stops it together
 * with the service.
 */
class PremiumActivityProvider private constructor() {

    /** Stops the running service's location updates and clears its readings; none running, nothing. */
    fun stop() {
        SpeedometerService.instance?.stopTracking()
    }

    companion object {
        private val instance = PremiumActivityProvider()

        @JvmStatic
        fun getInstance(): PremiumActivityProvider = instance
    }
}
