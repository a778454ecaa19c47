package app.sensor

/** The state of the device's compass readings. */
interface CompassData {
    /** True while the device lies flat enough for a heading. */
    fun isFlat(): Boolean

    /** The sensor accuracy, as SensorManager reports it (0 unreliable to 3 high). */
    fun getAccuracy(): Float

    /** The device's tilt from flat, in degrees. */
    fun getTilt(): Float
}
