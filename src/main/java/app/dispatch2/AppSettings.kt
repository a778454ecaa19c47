/*
 * Plain in-memory singleton fields: nothing here saves them, so they return to their defaults when
 * the process starts again.
 */
package app.dispatch2

/**
 * The speedometer's settings while the app runs: the unit, the speed limit and whether tracking is
 * stopped. The screens read some of them under other names, which are the same values.
 */
object AppSettings {
    /** Speeds in miles per hour instead of km/h. */
    @JvmStatic
    var isMph: Boolean = false

    /**
     * isMPH and useMiles both go through isMph, so one change shows under all three names.
     */
    var isMPH: Boolean
        get() = isMph
        set(value) { isMph = value }

    val useMiles: Boolean
        get() = isMph

    /** True while no speed is being tracked: the start button then starts the service. */
    @JvmStatic
    var isTracking: Boolean = true

    /**
     * Mirrors isTracking, so both start out true.
     */
    val isStopped: Boolean
        get() = isTracking

    /** The speed limit as the user typed it, or "None". */
    @JvmStatic
    var speedLimit: String = "None"

    var speedLimitValue: String
        get() = speedLimit
        set(value) { speedLimit = value }
}
