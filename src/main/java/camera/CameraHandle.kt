package camera

import androidx.camera.core.impl.CameraInternal

/** A camera as CameraX's processing nodes hand it on. */
typealias CameraHandle = CameraInternal
