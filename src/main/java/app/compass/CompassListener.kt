/*
 * Gives every compass query a default body that derives from getData, so an implementer can supply
 * just that and updateAzimuth. The second group of methods forwards to the first.
 */
package app.compass

import app.sensor.CompassData

/** Follows the compass heading; the readings behind it come from getData(). */
interface CompassListener {
    /** Stores a new azimuth; true when it equals the stored one. */
    fun updateAzimuth(azimut: Float): Boolean = false

    /**
     * The null default makes isEmpty true and accuracy and tilt 0.
     */
    fun getData(): CompassData? = null

    /**
     * False both for flat data and for no data, since null == false is false.
     */
    fun isNotFlat(aa: Float): Boolean = getData()?.isFlat() == false

    fun getAccuracy(): Float = getData()?.getAccuracy() ?: 0f

    fun getTilt(): Float = getData()?.getTilt() ?: 0f

    fun isEmpty(): Boolean = getData() == null

    /** updateAzimuth under the name ConfigSource's form of this listener overrides. */
    fun hasCachedValue(olddata: Float): Boolean = updateAzimuth(olddata)

    /** getData under ConfigSource's name. */
    fun currentData(): CompassData? = getData()

    /** isNotFlat under ConfigSource's name. */
    fun hasChanged(olddata: Float): Boolean = isNotFlat(olddata)

    /** getAccuracy under ConfigSource's name. */
    fun startProgress(): Float = getAccuracy()

    /** getTilt under ConfigSource's name. */
    fun endProgress(): Float = getTilt()
}
