package camera

import androidx.camera.core.ImageProxy

/** The image that a capture packet holds. */
typealias HomeLocationTask = ImageProxy
