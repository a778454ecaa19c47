package resolution

import app.camera.VideoFeature
import results.FeatureGroupResult

/** A feature group that can't be resolved: [feature] needs the use cases named [requiredUseCases]. */
class MissingUseCase(val requiredUseCases: String, val feature: VideoFeature) : FeatureGroupResult
