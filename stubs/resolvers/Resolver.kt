// Stand-in for the camera library's feature group resolver (its insides, as
// app.helpers2.SwitchingCallback merges them): the methods it overrides.
package resolvers

import features.CameraFeature
import results.FeatureGroupResult
import session.SessionRequest
import java.util.UUID

interface Resolver {
    fun resolveFeatureGroup(
        request: SessionRequest,
        list: ArrayList<CameraFeature>,
        i: Int,
        currentFeatures: List<CameraFeature>
    ): FeatureGroupResult

    fun getDefaultUuid(): UUID
}
