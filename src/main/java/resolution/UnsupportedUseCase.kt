package resolution

import androidx.camera.core.UseCase
import results.FeatureGroupResult

/** A feature group that can't be resolved: [useCase] is of a kind that no feature group takes. */
class UnsupportedUseCase(val useCase: UseCase) : FeatureGroupResult
