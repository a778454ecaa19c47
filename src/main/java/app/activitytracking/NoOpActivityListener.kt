/*
 * Implements ActivityListener with empty callbacks, so subclasses override only the events they
 * need.
 */
package app.activitytracking

import android.app.Activity

open class NoOpActivityListener : ActivityListener {
    override fun onActivityAvailable(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }
}
