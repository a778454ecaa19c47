/*
 * Declares the two activity lifecycle events that a tracker reports.
 */
package app.activitytracking

import android.app.Activity

/**
 * Hears the app's current activity come into view and stop.
 */
interface ActivityListener {
    fun onActivityAvailable(activity: Activity)

    fun onActivityStopped(activity: Activity)
}
