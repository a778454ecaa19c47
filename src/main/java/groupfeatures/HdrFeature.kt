/*
 * Carries no state; all it adds is the type it reports, IMAGE_FORMAT.
 */
package groupfeatures

import app.camera.VideoFeature
import videostabilization.StabilizationType

/** An HDR still image; it needs an image capture use case. */
class HdrFeature : VideoFeature() {
    override fun getType(): StabilizationType = StabilizationType.IMAGE_FORMAT
}
