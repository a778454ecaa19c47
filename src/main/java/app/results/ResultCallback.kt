/*
 * Logs a warning under the tag ActivityNavigator only when the link did not open; an opened link
 * does nothing.
 */
package app.results

import android.util.Log

/** Told whether a link opened; kind 10 (EventRenderer kind 13) logs a link that no app could open. */
class ResultCallback(@JvmField val kind: Int) {
    fun onResult(opened: Boolean) {
        if (!opened) Log.w("ActivityNavigator", "No activity could open the link (kind $kind)")
    }
}
