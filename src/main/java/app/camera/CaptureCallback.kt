/*
 * Declares the contract a zoom control fulfils for the capture path.
 */
package app.camera

import android.hardware.camera2.TotalCaptureResult
import app.location.CheckLocationTask

/** A camera zoom control: its scale range, the options it adds to a request and its results. */
interface CaptureCallback {
    /**
     * The request builder written into has the type CheckLocationTask.
     */
    fun addOptions(builder: CheckLocationTask)
    fun getDefaultScale(): Float
    fun getMaxZoom(): Float
    fun reset()
    fun onCaptureCompleted(totalCaptureResult: TotalCaptureResult)
}
