/*
 * Decides, for each capture result, whether a camera wait now has the result it needs.
 */
package app.ads.bridge

import android.hardware.camera2.TotalCaptureResult

/** Tells whether a capture result is the one a camera wait is looking for. */
interface CaptureResultCheck {
    fun isCaptureComplete(result: TotalCaptureResult): Boolean
}
