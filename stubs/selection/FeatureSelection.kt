// Stand-in for the camera library's resolved feature group: the features chosen together.
package selection

import features.CameraFeature

class FeatureSelection(@JvmField val features: Set<CameraFeature>) {
    override fun toString(): String = "FeatureSelection(features=$features)"
}
