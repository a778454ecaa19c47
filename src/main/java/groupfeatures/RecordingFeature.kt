/*
 * Carries no state; its only behaviour is reporting the type DYNAMIC_RANGE.
 */
package groupfeatures

import app.camera.VideoFeature
import videostabilization.StabilizationType

/** An HDR dynamic range for video; it needs a preview or a video capture. */
class RecordingFeature : VideoFeature() {
    override fun getType(): StabilizationType = StabilizationType.DYNAMIC_RANGE
}
