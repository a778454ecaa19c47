// Stand-in for Firebase Remote Config's RolloutsState: the active rollout assignments.
package com.google.firebase.remoteconfig.interop.rollouts;

import java.util.Collections;
import java.util.Set;

public final class RolloutsState {
    private final Set<RolloutAssignment> rolloutAssignments;

    public RolloutsState(Set<RolloutAssignment> rolloutAssignments) {
        this.rolloutAssignments = Collections.unmodifiableSet(rolloutAssignments);
    }

    public Set<RolloutAssignment> getRolloutAssignments() { return rolloutAssignments; }
}
