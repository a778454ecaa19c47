package camerainfo

import androidx.camera.core.impl.Quirks

/** The device quirks a camera reports, looked up by class. */
typealias CameraInfoLookup = Quirks
