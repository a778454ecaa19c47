/*
 * Carries no state; its only behaviour is reporting the type FPS_RANGE.
 */
package groupfeatures

import app.camera.VideoFeature
import videostabilization.StabilizationType

/** A frame rate range; it needs a preview or a video capture. */
class StreamFeature : VideoFeature() {
    override fun getType(): StabilizationType = StabilizationType.FPS_RANGE
}
