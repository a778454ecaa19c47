package capture

import androidx.camera.core.ImageProxy
import androidx.camera.core.processing.Packet

/** A captured image on its way to JPEG bytes, with the JPEG quality to encode it at. */
class CaptureInput(val packet: Packet<ImageProxy>, val jpegQuality: Int)
