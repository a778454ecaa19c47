/*
 * Starts an ACTION_VIEW intent for a link and reports to the callback whether an activity took it.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ads.core.NavigationStyle
import app.results.ResultCallback

/** Opens a link from an activity (EventRenderer kind 13) and tells the callback whether it opened. */
object ActivityNavigator {
    @JvmStatic
    fun open(activity: Activity?, url: String?, style: NavigationStyle, callback: ResultCallback) {
        // A null activity, or a null or empty url, reports false without trying to start anything.
        if (activity == null || url.isNullOrEmpty()) {
            callback.onResult(false)
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            callback.onResult(true)
        } catch (e: ActivityNotFoundException) {
            callback.onResult(false)
        }
    }
}
