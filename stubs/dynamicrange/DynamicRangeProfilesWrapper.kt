// Stand-in for CameraX's API 33 dynamic range support of a camera (package-private in the served
// camera-camera2): the profiles the camera reports, held by ui2.ActivityAdCallback (kind 9).
package dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles

class DynamicRangeProfilesWrapper(@JvmField val profiles: DynamicRangeProfiles)
