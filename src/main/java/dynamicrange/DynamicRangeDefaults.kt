// The dynamic range support of a camera that reports no profiles (as CameraX answers then): no profile
// list, so only the standard dynamic range (kind 9 with no target).
package dynamicrange

import ui2.ActivityAdCallback

object DynamicRangeDefaults {
    /**
     * Built once when the object is first loaded; every read of DEFAULT returns this same
     * instance.
     */
    @JvmField
    val DEFAULT = ActivityAdCallback(null, 9)
}
