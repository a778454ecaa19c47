package camera

import androidx.camera.core.SurfaceRequest

/** How a surface handed to CameraX ended: its result code and the surface. */
typealias SurfaceResult = SurfaceRequest.Result
