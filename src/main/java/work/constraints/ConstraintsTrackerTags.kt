/*
 * Holds the constraint-tracking log tag, built once through Logger.tagWithPrefix.
 */
package work.constraints

import androidx.work.Logger

object ConstraintsTrackerTags {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
