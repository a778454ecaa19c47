/*
 * Receives each capture result, possibly null, and returns true once it is done, so its caller can
 * drop it.
 */
package app.ads.bridge

import android.hardware.camera2.TotalCaptureResult

/** Told each capture result; true when it has the one it waits for and is done. */
fun interface CaptureResultListener {
    fun onCaptureResult(result: TotalCaptureResult?): Boolean
}
