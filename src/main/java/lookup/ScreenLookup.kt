/*
 * Reads a CameraX use case's feature-group type through the extension that UseCaseType's scope
 * provides.
 */
package lookup

import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.impl.UseCaseType

/** The feature-group kind of a camera use case. */
object ScreenLookup {
    @JvmStatic
    fun typeOf(useCase: UseCase): UseCaseType = with(UseCaseType) { useCase.getFeatureGroupUseCaseType() }
}
