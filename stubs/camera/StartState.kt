// Stand-in for the camera SDK's check that auto-exposure, auto-focus and auto-white-balance have
// settled in a capture result (see AppComponentHandler kind 27), read from the camera2 result keys.
package camera

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

object StartState {
    // A state the device does not report counts as settled. With the torch used as flash, the
    // torch is already lit, so "flash required" is not settled yet.
    @JvmStatic
    fun checkResult(result: TotalCaptureResult, isTorchAsFlash: Boolean): Boolean {
        // This stub reads no AE or AWB mode; CameraX's check also counts either as settled when
        // its mode is off, whatever its state.
        val ae = result.get(CaptureResult.CONTROL_AE_STATE)
        val aeDone = ae == null || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED ||
            ae == CaptureResult.CONTROL_AE_STATE_LOCKED ||
            (!isTorchAsFlash && ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED)
        val afMode = result.get(CaptureResult.CONTROL_AF_MODE)
        val af = result.get(CaptureResult.CONTROL_AF_STATE)
        val afDone = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF || af == null ||
            af == CaptureResult.CONTROL_AF_STATE_INACTIVE ||
            af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
            af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED ||
            af == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
            af == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED
        val awb = result.get(CaptureResult.CONTROL_AWB_STATE)
        val awbDone = awb == null || awb == CaptureResult.CONTROL_AWB_STATE_CONVERGED ||
            awb == CaptureResult.CONTROL_AWB_STATE_LOCKED
        return aeDone && afDone && awbDone
    }
}
