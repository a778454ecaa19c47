/*
 * Gives local names to the rollout types, adds a builder that checks required fields before making
 * an assignment, and provides an empty default state.
 */
package rollout

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment as Assignment
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState as State

typealias RolloutAssignment = Assignment
typealias RolloutsState = State

/**
 * Builds a RolloutAssignment; setFlags has bit 1 set once the template version is given.
 */
class RolloutBuilder {
    var rolloutId: String? = null
    var variantId: String? = null
    var parameterKey: String? = null
    var parameterValue: String? = null
    var assignmentTimestamp: Long = 0
    var setFlags: Int = 0

    fun build(): RolloutAssignment {
        // The lowest bit of setFlags (value 1) and all four strings are required; for example
        // setFlags 2 leaves that bit clear and throws even when every string is set.
        if (setFlags and 1 == 0 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
            throw IllegalStateException("Missing required properties of the rollout assignment")
        }
        return RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, assignmentTimestamp)
    }
}

/** The state with no active rollouts. */
object RolloutsDefaults {
    /**
     * Created once, when the object is first used.
     */
    val value = RolloutsState(emptySet())
}
