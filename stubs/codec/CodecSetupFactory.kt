// Stand-in for CameraX's video mime resolver as com.google.firebase.messaging.f_2 kind 19 calls it:
// the codec for a dynamic range (AVC for SDR, HEVC otherwise); no encoder profile is known here.
package codec

import android.media.MediaFormat
import androidx.camera.core.DynamicRange

object CodecSetupFactory {
    class MimeInfo(val mimeType: String, val profile: Int?)

    @JvmStatic
    fun resolveMimeInfo(dynamicRange: DynamicRange, videoSpec: Any?, videoCapabilities: Any?): MimeInfo =
        if (dynamicRange == DynamicRange.SDR || dynamicRange == DynamicRange.UNSPECIFIED) {
            MimeInfo(MediaFormat.MIMETYPE_VIDEO_AVC, null)
        } else {
            MimeInfo(MediaFormat.MIMETYPE_VIDEO_HEVC, null)
        }
}
