// Stand-in for the camera library's check of a feature group against a camera: throws when the
// camera does not support the group in the session.
package support

import camera.CameraInfoSource
import failures.CameraFailure
import selection.FeatureSelection
import session.SessionRequest

object SupportChecks {
    @JvmStatic
    fun verify(camera: CameraInfoSource, request: SessionRequest, group: FeatureSelection) {
        if (!camera.isFeatureGroupSupported(group, request)) {
            throw CameraFailure("Feature group $group is not supported")
        }
    }
}
