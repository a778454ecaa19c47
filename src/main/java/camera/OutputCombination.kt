/*
 * The aliases add no behaviour; the factory function below builds a combination from an array.
 */
package camera

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig

/** CameraX's stream configurations, under the names the camera support code uses. */
typealias OutputConfig = SurfaceConfig
typealias OutputFormat = SurfaceConfig.ConfigType
typealias OutputSize = SurfaceConfig.ConfigSize

/** A set of streams that a camera can run at once. */
typealias OutputCombination = SurfaceCombination

/**
 * The spread passes the array as SurfaceCombination's varargs, so an empty array gives a
 * combination with no streams.
 */
fun OutputCombination(configs: Array<OutputConfig>): OutputCombination = SurfaceCombination(*configs)
