// Stand-in for the camera library's internal camera information: the lens facing and whether a
// group of features is supported together in a session.
package camera

import selection.FeatureSelection
import session.SessionRequest

interface CameraInfoSource {
    fun lensFacing(): Int

    fun isFeatureGroupSupported(group: FeatureSelection, request: SessionRequest): Boolean
}
