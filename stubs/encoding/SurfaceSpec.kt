// Stand-in for CameraX's VideoEncoderDataSpace as com.google.firebase.messaging.f_2 kind 19 uses it:
// a colour standard, transfer and range, with the unspecified one and the standard (BT.709) one.
package encoding

import android.media.MediaFormat

class SurfaceSpec(val standard: Int, val transfer: Int, val range: Int) {
    companion object {
        @JvmField
        val UNSPECIFIED = SurfaceSpec(0, 0, 0)

        @JvmField
        val STANDARD = SurfaceSpec(
            MediaFormat.COLOR_STANDARD_BT709, MediaFormat.COLOR_TRANSFER_SDR_VIDEO, MediaFormat.COLOR_RANGE_LIMITED,
        )
    }
}
