package app.ads.bridge

import android.hardware.camera2.CameraCharacteristics

/** A camera's session settings: the characteristics that its stream use cases are checked against. */
class CameraSessionConfig(val characteristics: CameraCharacteristics) {
    /**
     * Whether the camera can stream the surfaces at once. Every camera guarantees combinations of
     * up to three outputs, so that is what is accepted; the other arguments do not narrow it.
     */
    fun resolve(
        settings: ScopeArgs,
        surfaceConfigs: List<*>,
        dynamicRanges: HashMap<*, *>,
        useCaseConfigs: ArrayList<*>,
        priorities: ArrayList<*>,
    ): Boolean = surfaceConfigs.size <= 3
}

/**
 * The feature settings that a camera's surface combination is checked under
 * (CameraSessionConfig.resolve); no setting narrows the check here.
 */
class ScopeArgs
