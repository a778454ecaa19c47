// Stand-in for CameraX's VideoEncoderConfig and its builder as com.google.firebase.messaging.f_2
// kind 19 reads and rebuilds it (the builder imported there as DialogAdBinding).
package encoding

import android.util.Size
import androidx.camera.core.impl.Timebase

class VideoConfig(
    val mimeType: String,
    val profile: Int,
    val inputTimebase: Timebase,
    val resolution: Size,
    val colorFormat: Int,
    val dataSpace: SurfaceSpec,
    val frameRate: Int,
    val iFrameInterval: Int,
    val bitrate: Int,
    val captureFrameRate: Int,
) {
    class Builder {
        var mimeType = ""
        var profile = -1
        var inputTimebase = Timebase.UPTIME
        var resolution = Size(0, 0)
        var colorFormat = 0
        var dataSpace = SurfaceSpec.UNSPECIFIED
        var frameRate = 0
        var iFrameInterval = 1
        var bitrate = 0
        var captureFrameRate = 0

        /**
         * Never fails: unset values keep these defaults, whereas CameraX's AutoValue builder
         * throws IllegalStateException for unset required ones.
         */
        fun build() = VideoConfig(
            mimeType, profile, inputTimebase, resolution, colorFormat, dataSpace, frameRate, iFrameInterval,
            bitrate, captureFrameRate,
        )
    }
}
