// Stand-in for a merged supplier class in its obfuscated form (no registry serves it): kind 5,
// CameraX's video encoder config resolver for a known encoder profile, as
// com.google.firebase.messaging.f_2 kind 19 builds it.
package supplier

import android.util.Range
import android.util.Size
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.Timebase
import androidx.core.util.Supplier
import codec.FallbackCodecFactory
import encoding.VideoConfig

class NearbyPlacesBinding(
    val mimeType: String,
    val timebase: Timebase,
    val encoderSettings: Any?,
    val resolution: Size,
    val profile: Int,
    val dynamicRange: DynamicRange,
    val frameRateRange: Range<Int>,
    val kind: Int,
) : Supplier<VideoConfig> {
    /**
     * Ignores dynamicRange, whose bit depth CameraX's resolver uses to scale the bitrate.
     */
    override fun get(): VideoConfig =
        FallbackCodecFactory.videoConfig(mimeType, profile, timebase, resolution, frameRateRange)
}
