// Stand-in for CameraX's default video encoder config resolver as com.google.firebase.messaging.f_2
// kind 19 builds it: the encoder config for a surface of the given size and frame rates.
package codec

import android.media.MediaCodecInfo
import android.util.Range
import android.util.Size
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.Timebase
import androidx.core.util.Supplier
import encoding.SurfaceSpec
import encoding.VideoConfig

class FallbackCodecFactory(
    val mimeType: String,
    val timebase: Timebase,
    val encoderSettings: Any?,
    val resolution: Size,
    val dynamicRange: DynamicRange,
    val frameRateRange: Range<Int>,
) : Supplier<VideoConfig> {
    override fun get(): VideoConfig = videoConfig(mimeType, -1, timebase, resolution, frameRateRange)

    companion object {
        /** A surface-input config at the top of the frame rate range, with a bit rate for its size. */
        @JvmStatic
        fun videoConfig(mimeType: String, profile: Int, timebase: Timebase, resolution: Size, frameRates: Range<Int>): VideoConfig {
            val frameRate = if (frameRates.upper > 0) frameRates.upper else 30
            // The bit rate here is width times height times frame rate divided by eight, so
            // 1920x1080 at 30 gives 7,776,000. A top rate of 0 or less falls back to 30. CameraX
            // instead scales a base bit rate.
            val bitrate = resolution.width * resolution.height * frameRate / 8
            return VideoConfig(
                mimeType, profile, timebase, resolution,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, SurfaceSpec.UNSPECIFIED,
                frameRate, 1, bitrate, frameRate,
            )
        }
    }
}
