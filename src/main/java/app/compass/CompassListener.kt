package app.compass

import app.sensor.CompassData

/** Follows the compass heading; the readings behind it come from getData(). */
interface CompassListener {
    /** Stores a new azimuth; true when it equals the stored one. */
    fun updateAzimuth(azimut: Float): Boolean = false

    fun getData(): CompassData? = null

    fun isNotFlat(aa: Float): Boolean = getData()?.isFlat() == false

    fun getAccuracy(): Float = getData()?.getAccuracy() ?: 0f

    fun getTilt(): Float = getData()?.getTilt() ?: 0f

    fun isEmpty(): Boolean = getData() == null
}
