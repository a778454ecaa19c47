package app.ads.bridge

import android.hardware.camera2.CameraCharacteristics

/** A camera's session settings: the characteristics that its stream use cases are checked against. */
class CameraSessionConfig(val characteristics: CameraCharacteristics)
