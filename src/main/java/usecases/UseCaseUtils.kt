/*
 * Asks the feature-group use-case type of a CameraX use case whether it is video capture.
 */
package usecases

import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.impl.UseCaseType

object UseCaseUtils {
    /** True for a video capture use case. */
    @JvmStatic
    fun isVideoCapture(useCase: UseCase): Boolean =
        with(UseCaseType) { useCase.getFeatureGroupUseCaseType() } == UseCaseType.VIDEO_CAPTURE
}
