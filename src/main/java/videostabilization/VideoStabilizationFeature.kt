/*
 * Defines a video feature that reports type VIDEO_STABILIZATION with its mode fixed at PREVIEW,
 * while the companion's DEFAULT_MODE is OFF.
 */
package videostabilization

import app.camera.VideoFeature

class VideoStabilizationFeature : VideoFeature() {

    companion object {
        val DEFAULT_MODE: StabilizationMode = StabilizationMode.OFF
    }

    val mode: StabilizationMode = StabilizationMode.PREVIEW
    val featureType: StabilizationType = StabilizationType.VIDEO_STABILIZATION

    override fun getType(): StabilizationType = featureType

    override fun toString() = "VideoStabilizationFeature(mode=${mode.name})"
}
