/*
 * Holds a non-empty, ordered list of camera ID strings plus an optional compatibility
 * `Identifier`. The constructor rejects an empty list, and `internalId` works only when exactly
 * one ID is present. `equals` and `hashCode` use list order as well as contents, together with
 * `compatId`, so the same IDs in another order are not equal.
 */
package support

import androidx.camera.core.impl.Identifier as CompatibilityId
import androidx.core.util.Preconditions

class CameraIdConfig(
    val cameraIds: List<String>,
    val compatId: CompatibilityId?
) {

    init {
        Preconditions.checkArgument(cameraIds.isNotEmpty(), "Camera ID set cannot be empty.")
    }

    /**
     * Returns the internal camera ID for the camera represented by this CameraIdentifier.
     */
    val internalId: String
        get() {
            // Throws `IllegalStateException` for multi-camera sets instead of silently picking one
            // ID.
            Preconditions.checkState(
                cameraIds.size == 1,
                "getInternalId() is only available for single-camera identifiers."
            )

            return cameraIds.first()
        }

    @Suppress("ConvertTwoComparisonsToRangeCheck")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraIdConfig) return false

        if (cameraIds != other.cameraIds) return false
        if (compatId != other.compatId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cameraIds.hashCode()
        // A null `compatId` contributes 0, matching `equals`, which treats two nulls as equal.
        result = 31 * result + (compatId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Appends `compatId` only when it is present, e.g. "CameraIdentifier{cameraIds=0,1}".
        return ("CameraIdentifier{"
                + "cameraIds=" + cameraIds.joinToString(",")
                + (if (compatId == null) "" else ", compatId=$compatId")
                + '}')
    }

}
